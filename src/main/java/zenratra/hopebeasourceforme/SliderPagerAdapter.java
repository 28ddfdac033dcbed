package zenratra.hopebeasourceforme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Supplies one page per title. The count comes from Splash0.slideCount, which must already be set.
 */
public class SliderPagerAdapter extends PagerAdapter {

    LayoutInflater layoutInflater;
    Context context;

    public SliderPagerAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getCount() {
        return Splash0.slideCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their root view, so the slider_layout root must be a LinearLayout for
        // the cast in destroyItem.
        return view == object;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.slider_layout, container, false);
        TextView txt1 = view.findViewById(R.id.txt1);

        // The array is reloaded for each page, and position stays below its length because
        // getCount comes from it.
        String[] titles = context.getResources().getStringArray(R.array.titles);

        txt1.setText(titles[position]);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((LinearLayout) object);
    }


}

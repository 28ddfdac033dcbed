/*
 * Lists the device contacts that have a phone number and lets the user open a result screen for
 * one of them. Half a second after onCreate, getContactList queries the contacts provider. For
 * each contact flagged with a number, it queries the phone table by contact id. It keeps the first
 * number per display name and hands the list to listAdapter. A row tap starts
 * ContactResultActivity with that name, but only while the "last" count in the shared "savefile"
 * preferences is below Splash0.LAST. Reading the provider needs the READ_CONTACTS permission,
 * which Gcd checks before starting this screen.
 */
package zenratra.hopebeasourceforme;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ContactList extends AppCompatActivity {

    private ListView lv;
    /**
     * Filled in step with all_names. Each entry pairs a display name with the first number seen
     * for it.
     */
    private ArrayList<ContactEntry> contacts;
    private LinearLayout layout;
    private TextView txt;
    private ProgressBar progressBar;
    /**
     * The last tapped name; it is set just before ContactResultActivity is started with it as the
     * "one_name" extra.
     */
    public static String one_name;
    /**
     * Used only as the duplicate check by display name, so two contacts with the same name yield
     * one row.
     */
    private ArrayList<String> all_names;
    private SharedPreferences save;
    private SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_list);

        save = getSharedPreferences("savefile", MODE_PRIVATE);
        editor = save.edit();

        lv = findViewById(R.id.lv);
        contacts = new ArrayList<ContactEntry>();
        layout = findViewById(R.id.layout);
        txt = findViewById(R.id.txt);
        progressBar = findViewById(R.id.progressBar);

        all_names = new ArrayList<String>();

        // A single 500 ms interval equal to the total means onTick adds nothing. getContactList
        // runs once, on the main thread, when the timer finishes.
        new CountDownTimer(500, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                getContactList();
            }
        }.start();
    }

    private void getContactList(){

        ContentResolver cr = getContentResolver();
        Cursor myCursor = cr.query(ContactsContract.Contacts.CONTENT_URI,null,null,null,null);

        // A null cursor counts as zero rows, so the loop is skipped.
        if ((myCursor !=null ? myCursor.getCount() : 0) >0){

            while(myCursor !=null && myCursor.moveToNext()){

                String id = myCursor.getString(myCursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = myCursor.getString(myCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                // Contacts without a number get no second query and no row.
                if (myCursor.getInt(myCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))>0){

                    // The contact id is bound through the "?" placeholder, so only that contact's
                    // numbers come back.
                    Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = ?",new String[]{id},null);

                    while (phoneCursor.moveToNext()){

                        String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Only the first number of each contact name is listed
                        if (!all_names.contains(name)){
                            all_names.add(name);
                            contacts.add(new ContactEntry(name,phoneNumber));
                        }
                    }
                    // The adapter receives the contacts list object itself, since its constructor
                    // stores the reference.
                    lv.setAdapter(new listAdapter(contacts));

                    phoneCursor.close();

                    // The layout is hidden once a contact with a number has been processed. With
                    // no such contact, it stays visible.
                    layout.setVisibility(View.GONE);


                }
            }
        }

        // Reached whether or not any rows were read. A null cursor leaves the text and progress
        // bar as they were.
        if (myCursor !=null){
            myCursor.close();
            txt.setText("No contact found!");      progressBar.setVisibility(View.GONE);

        }

    }


    /**
     * getItem returns the name string rather than the entry, and the item id is just the position.
     */
    class listAdapter extends BaseAdapter{

        ArrayList<ContactEntry> item = new  ArrayList<ContactEntry>();

        listAdapter(ArrayList<ContactEntry> item){
            this.item = item;
        }


        @Override
        public int getCount() {
            return item.size();
        }

        @Override
        public Object getItem(int i) {
            return item.get(i).name;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // Each call inflates a fresh row; the recycled view argument is not used.
            View row = getLayoutInflater().inflate(R.layout.one_item,null);
            TextView name = row.findViewById(R.id.name), num = row.findViewById(R.id.num);
            LinearLayout rl = row.findViewById(R.id.rl);


            name.setText(item.get(position).name);
            num.setText(item.get(position).num);

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "last" caps how many results can be opened. With Splash0.LAST at 1, the
                    // first tap opens and later ones show na2. Only taps that open are
                    // counted; the count persists in "savefile" and is never reset here.
                    if (save.getInt("last", 0) < Splash0.LAST) {
                        // The static field is set before the start, so it and the "one_name" extra
                        // carry the same name.
                        one_name = item.get(position).name;
                        startActivity(new Intent(getApplicationContext(), ContactResultActivity.class).putExtra("one_name", one_name));
                        // The count rises only after startActivity has been called, and each
                        // opening tap adds one.
                        editor.putInt("last", save.getInt("last", 0) + 1);
                        editor.apply();
                    } else
                        Toast.makeText(getApplicationContext(), getString(R.string.na2), Toast.LENGTH_SHORT).show();




                }
            });

            return row;
        }


    }


}

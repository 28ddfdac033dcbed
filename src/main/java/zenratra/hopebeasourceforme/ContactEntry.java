/*
 * Pairs a name string with a num string in public, mutable fields.
 */
package zenratra.hopebeasourceforme;

public class ContactEntry {
    public String name;
    public String num;

    public ContactEntry(String name, String num) {
        this.name = name;
        this.num = num;
    }

}

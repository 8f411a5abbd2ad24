/*
 * Contract for items that show a text label and can be triggered.
 */
package unnamed;

public interface Labeled {

    public String getLabel();

    public void activate();
}

// Part of the stand-in host: a config screen with one text field the game can type into and save.
package standin;

public interface TextEntryScreen {
    void type(String text);

    /** Saves, unless the screen refuses the text; true when saved. */
    boolean save();
}

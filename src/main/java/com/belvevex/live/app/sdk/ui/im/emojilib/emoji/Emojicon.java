/*
 * Holds one emoji as its text and hands out the fixed emoji sets by number. Instances come from
 * the factory methods or from a Parcel, and equality and hashing use only the text.
 */
package com.belvevex.live.app.sdk.ui.im.emojilib.emoji;

import android.os.Parcel;
import android.os.Parcelable;

public class Emojicon  implements Parcelable {
    private int codePoint; // EmojiCode

    private char charValue;

	private String text;


    public static final String codePointToString(int codePoint) {
        // Code points in the basic plane fit in one char; others need a surrogate pair, so 0x41
        // gives one char while 0x1F600 gives two.
        if (Character.charCount(codePoint) == 1) {
            return String.valueOf((char) codePoint);
        } else {
            return new String(Character.toChars(codePoint));
        }
    }

	// Private purposefully
	private Emojicon() {}

    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon e = new Emojicon();
        e.text = codePointToString(codePoint);

        return e;
    }

    public static Emojicon fromChar(char emojiChar) {
        Emojicon e = new Emojicon();
        e.text = Character.toString(emojiChar);

        return e;
    }

    public static Emojicon fromString(String emojiString) {
        Emojicon e = new Emojicon();
        e.text = emojiString;

        return e;
    }

	public String getText() {
		return text;
	}

    @Override
    public boolean equals(Object o) {
        // Two emojis with the same text are equal, whatever their other fields hold.
        return (o instanceof Emojicon) && text.equals(((Emojicon)o).text);
    }
    
    @Override
    public int hashCode() {
        return text.hashCode();
    }
    
    
    /**
     * Types 1 to 5 each pick a set, and any other number throws. The set's DATA array itself is
     * returned, so every caller shares it.
     */
    public static Emojicon[] getEmojis(int type) {
        switch (type) {
            case 2:
                return EmojiSet2.DATA;
            case 1:
                return EmojiSet1.DATA;
            case 3:
                return EmojiSet3.DATA;
            case 4:
                return EmojiSet4.DATA;
            case 5:
                return EmojiSet5.DATA;
        }
        throw new IllegalArgumentException("Invalid emojicon type: " + type);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public Emojicon(Parcel parcel) {
        // Fields are read in the same order writeToParcel writes them; changing one side without
        // the other corrupts the text.
        codePoint = parcel.readInt();
        charValue = (char) parcel.readInt();
        text = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(codePoint);
        dest.writeInt(charValue);
        dest.writeString(text);
    }

    public static final Creator<Emojicon> CREATOR = new EmojiCreator();
}

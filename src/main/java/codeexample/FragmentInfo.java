/*
 * Carries one page's type, title, file and optional language between components as a Parcelable.
 * The file travels as its path string and the language as its integer code, so writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package codeexample;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import language.CodeLanguage;

/** One page of a code example: type 0 the description, else the code of {@link #language}. */
public class FragmentInfo implements Parcelable {
    public final int type;
    public final String title;
    public final File file;
    public final CodeLanguage language;

    public FragmentInfo(int type, String title, File file, CodeLanguage language) {
        this.type = type;
        this.title = title;
        this.file = file;
        this.language = language;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(file.getPath());
        // -1 marks a null language, so a CodeLanguage whose code is -1 would read back as null.
        dest.writeInt(language == null ? -1 : language.code);
    }

    public static final Creator<FragmentInfo> CREATOR = new Creator<FragmentInfo>() {
        @Override public FragmentInfo createFromParcel(Parcel in) {
            int type = in.readInt();
            String title = in.readString();
            File file = new File(in.readString());
            int code = in.readInt();
            // The reader mirrors the writer's order: type, title, path, then language code.
            return new FragmentInfo(type, title, file, code == -1 ? null : CodeLanguage.fromCode(code));
        }

        @Override public FragmentInfo[] newArray(int size) {
            return new FragmentInfo[size];
        }
    };
}

/*
 * Moves a Special through a Parcel as a -1/1 null marker followed by its seven fields, written as
 * strings and ints. The Parcel constructor that CREATOR calls reads them back, and getParcel
 * returns the rebuilt object.
 */
package org.bridedor.everystudent.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Special$$Parcelable implements Parcelable, ParcelWrapper<Special> {
    private Special parcelledSpecial;

    public Special$$Parcelable(Parcel parcel) {
        // A -1 means null was wrapped; otherwise the fields follow.
        parcelledSpecial = parcel.readInt() == -1 ? null : readSpecial(parcel);
    }

    public Special$$Parcelable(Special special) {
        parcelledSpecial = special;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcelledSpecial == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeSpecial(parcelledSpecial, parcel, flags);
        }
    }

    private Special readSpecial(Parcel parcel) {
        Special special = new Special();
        // Reads in the exact order writeSpecial wrote: articleTitle, period, size, id, tag, title,
        // invitationLink. Swapping any two shifts every later value, and the int and string reads
        // would no longer line up.
        special.articleTitle = parcel.readString();
        special.period = parcel.readInt();
        special.size = parcel.readInt();
        special.id = parcel.readInt();
        special.tag = parcel.readString();
        special.title = parcel.readString();
        special.invitationLink = parcel.readString();
        return special;
    }

    private void writeSpecial(Special special, Parcel parcel, int flags) {
        parcel.writeString(special.articleTitle);
        parcel.writeInt(special.period);
        parcel.writeInt(special.size);
        parcel.writeInt(special.id);
        parcel.writeString(special.tag);
        parcel.writeString(special.title);
        parcel.writeString(special.invitationLink);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public Special getParcel() {
        return parcelledSpecial;
    }

    public static final Parcelable.Creator<Special$$Parcelable> CREATOR = new Parcelable.Creator<Special$$Parcelable>() {
        public Special$$Parcelable createFromParcel(Parcel parcel) {
            return new Special$$Parcelable(parcel);
        }

        // Returns an array of the given size with every slot null, as Parcelable.Creator requires.
        public Special$$Parcelable[] newArray(int size) {
            return new Special$$Parcelable[size];
        }
    };
}

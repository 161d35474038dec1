/*
 * Moves a Subscription through a Parcel. The layout is a -1/1 null marker, then date, then the
 * viewed list as a count with a marker and value per element, then the seven Special fields. Date
 * and viewed are private to Subscription, so they are read and set by field name through
 * Parceler's InjectionUtil. The inherited package-private fields are accessed directly. Reader and
 * writer must keep the same order.
 */
package org.bridedor.everystudent.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class Subscription$$Parcelable implements Parcelable, ParcelWrapper<Subscription> {
    private Subscription parcelledSubscription;

    public Subscription$$Parcelable(Parcel parcel) {
        parcelledSubscription = parcel.readInt() == -1 ? null : readSubscription(parcel);
    }

    public Subscription$$Parcelable(Subscription subscription) {
        parcelledSubscription = subscription;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcelledSubscription == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeSubscription(parcelledSubscription, parcel, flags);
        }
    }

    private Subscription readSubscription(Parcel parcel) {
        Subscription subscription = new Subscription();
        // These field names must match Subscription's private fields, so renaming either field
        // there breaks the lookup.
        InjectionUtil.setField(Subscription.class, subscription, "date", parcel.readLong());
        int viewedSize = parcel.readInt();
        ArrayList<Integer> list;
        // A negative count restores null. Zero gives an empty list, which replaces the one
        // Subscription's field initializer created.
        if (viewedSize < 0) {
            list = null;
        } else {
            list = new ArrayList<Integer>();
            for (int i = 0; i < viewedSize; i++) {
                // The first read is the element marker. The second, taken only when the marker is
                // not negative, is the day itself, so for [3, 5] the stream holds 2, 1, 3, 1, 5.
                list.add(parcel.readInt() < 0 ? null : parcel.readInt());
            }
        }
        InjectionUtil.setField(Subscription.class, subscription, "viewed", list);
        // The remaining fields follow the same order the Special wrapper uses.
        subscription.articleTitle = parcel.readString();
        subscription.period = parcel.readInt();
        subscription.size = parcel.readInt();
        subscription.id = parcel.readInt();
        subscription.tag = parcel.readString();
        subscription.title = parcel.readString();
        subscription.invitationLink = parcel.readString();
        return subscription;
    }

    @SuppressWarnings("unchecked")
    private void writeSubscription(Subscription subscription, Parcel parcel, int flags) {
        parcel.writeLong(InjectionUtil.getField(long.class, Subscription.class, subscription, "date"));
        // A -1 stands for a null list. Writing the size first tells the reader how many marker and
        // value pairs follow.
        if (InjectionUtil.getField(ArrayList.class, Subscription.class, subscription, "viewed") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(ArrayList.class, Subscription.class, subscription, "viewed").size());
            for (Integer viewedDay : (ArrayList<Integer>) InjectionUtil.getField(ArrayList.class, Subscription.class, subscription, "viewed")) {
                if (viewedDay == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    // The day is unboxed only after the null check above.
                    parcel.writeInt(viewedDay);
                }
            }
        }
        parcel.writeString(subscription.articleTitle);
        parcel.writeInt(subscription.period);
        parcel.writeInt(subscription.size);
        parcel.writeInt(subscription.id);
        parcel.writeString(subscription.tag);
        parcel.writeString(subscription.title);
        parcel.writeString(subscription.invitationLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Subscription getParcel() {
        return parcelledSubscription;
    }

    public static final Parcelable.Creator<Subscription$$Parcelable> CREATOR = new Parcelable.Creator<Subscription$$Parcelable>() {
        public Subscription$$Parcelable createFromParcel(Parcel parcel) {
            return new Subscription$$Parcelable(parcel);
        }

        public Subscription$$Parcelable[] newArray(int size) {
            return new Subscription$$Parcelable[size];
        }
    };
}

/*
 * Extends Special with a start date in milliseconds and a sorted list of viewed day numbers,
 * stored as a ";"-separated string. From the date, period and size it counts the entries come due,
 * the unviewed ones, and the days left in the current period.
 */
package org.bridedor.everystudent.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcel;

@Parcel
public class Subscription extends Special {
    public static final String DIVIDER = ";";
    public static final int DEFAULT_SIZE = 1;

    private long date;
    private ArrayList<Integer> viewed = new ArrayList<>();

    public Subscription() {
        // Empty public constructor
    }

    public Subscription(Special special, long date, String viewed) {
        super(special);
        this.date = date;
        setViewed(viewed);
    }

    public long getDate() {
        return date;
    }

    public int getCurrentSubscriptionSize() {
        long diffInMillis = Calendar.getInstance().getTimeInMillis() - this.date;
        // Divides the whole days elapsed by period and adds one, so a date 10 days ago with period
        // 3 gives 10 / 3 + 1 = 4. A period of zero throws ArithmeticException.
        int days = (int)(TimeUnit.MILLISECONDS.toDays(diffInMillis) / period + 1);
        // Days should not be greater than maximum size of subscription
        if (days > this.size) {
            days = this.size;
        }
        return days;
    }

    public int getDaysLeft() {
        long diffInMillis = Calendar.getInstance().getTimeInMillis() - this.date;
        // Ten days with period 3 leave 10 % 3 = 1, so 2 days remain. On a period boundary the full
        // period is returned.
        int days = (int)TimeUnit.MILLISECONDS.toDays(diffInMillis) % period;
        return period - days;
    }

    public void setViewed(String viewed) {
        this.viewed.clear();
        if (viewed != null && !viewed.isEmpty()) {
            // split drops trailing empty pieces, so "3;1;" parses to [1, 3]. A non-integer piece
            // throws NumberFormatException, and duplicates are kept.
            String[] list = viewed.split(DIVIDER);
            for (String day : list) {
                this.viewed.add(Integer.parseInt(day));
            }
            Collections.sort(this.viewed);
        }
    }

    public void addViewed(int day) {
        if (!viewed.contains(day)) {
            viewed.add(day);
            Collections.sort(this.viewed);
        }
    }

    public String getViewedString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer day : viewed) {
            stringBuilder.append(day.intValue()).append(DIVIDER);
        }

        return stringBuilder.toString();
    }

    public boolean isViewed(int day) {
        return viewed.contains(day);
    }

    public int getUnviewedSize() {
        return getCurrentSubscriptionSize() - viewed.size();
    }

    public void setSubscription(long date, String viewed) {
        this.date = date;
        this.setViewed(viewed);
    }
}

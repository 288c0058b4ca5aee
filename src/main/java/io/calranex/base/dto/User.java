/*
 * Holds one user shown on a profile page, with a name, photo URIs and a match status that can
 * change, and carries it between screens as a Parcelable. The parcel constructor reads the fields
 * in the same order writeToParcel writes them.
 */
package io.calranex.base.dto;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.calranex.base.enums.MatchStatus;

import java.util.List;

public class User implements Parcelable {

    private final String name;
    private final List<Uri> photos;
    /**
     * A new user starts at NONE; the status is the only field that can change after construction.
     */
    private MatchStatus matchStatus = MatchStatus.NONE;

    public User(String name, List<Uri> photos) {
        this.name = name;
        this.photos = photos;
    }

    protected User(Parcel in) {
        name = in.readString();
        photos = in.createTypedArrayList(Uri.CREATOR);
        // The status travels by its enum name, so valueOf throws if the name is not a MatchStatus
        // constant.
        matchStatus = MatchStatus.valueOf(in.readString());
    }

    public String getName() {
        return name;
    }

    public List<Uri> getPhotos() {
        return photos;
    }

    public MatchStatus getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(MatchStatus matchStatus) {
        this.matchStatus = matchStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Order must match the parcel constructor: name, then the photo list, then the status
        // name.
        dest.writeTypedList(photos);
        dest.writeString(matchStatus.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}

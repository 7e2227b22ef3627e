/*
 * Holds one member profile as a mutable bean and moves it between Android components through
 * Parcelable. id and suid are nullable Longs, each parcelled as a presence byte plus a long when
 * present, whereas uid is a primitive long written directly. The other fields are written as
 * strings, ints and one float. writeToParcel and the Parcel constructor must keep the same order
 * and types, because a Parcel carries no field names and one mismatch shifts every later read.
 * CREATOR rebuilds instances through that constructor.
 */
package com.galvilio.onfit.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member (sub-user) of an account: the profile the body-composition values are computed for.
 * Stored in table USER (id is the local key), received from the server in the login answer and
 * passed between screens as a Parcelable.
 */
public class User implements Parcelable {
    /**
     * Boxed local key: null until one is assigned, and parcelled behind a presence byte.
     */
    private Long id;
    /**
     * Also boxed and nullable, unlike the primitive uid right below it.
     */
    private Long suid;
    private long uid;
    private String nickname;
    private int sex;
    /**
     * The birthday is an unparsed string; any age worked out from it happens outside this class.
     */
    private String birthday;
    /**
     * height and people_type are ints taken as given, without range checks.
     */
    private int height;
    private int people_type;
    /**
     * A float, so parcelling uses writeFloat and readFloat; changing it to double would mean
     * changing both methods together.
     */
    private float target_weight;
    private String photo;
    private String created_at;
    private String updated_at;
    /**
     * An int flag; this class attaches no meaning to its values.
     */
    private int is_deleted;

    /**
     * Leaves id, suid and every string null, and every number 0.
     */
    public User() {
    }

    /**
     * Takes every stored column, in the column order of UserDao.
     */
    public User(Long id, Long suid, long uid, String nickname, int sex, String birthday, int height, int people_type, float target_weight, String photo, String created_at, String updated_at, int is_deleted) {
        this.id = id;
        this.suid = suid;
        this.uid = uid;
        this.nickname = nickname;
        this.sex = sex;
        this.birthday = birthday;
        this.height = height;
        this.people_type = people_type;
        this.target_weight = target_weight;
        this.photo = photo;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.is_deleted = is_deleted;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSuid() {
        return this.suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPeople_type() {
        return this.people_type;
    }

    public void setPeople_type(int people_type) {
        this.people_type = people_type;
    }

    public float getTarget_weight() {
        return this.target_weight;
    }

    public void setTarget_weight(float target_weight) {
        this.target_weight = target_weight;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getIs_deleted() {
        return this.is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    @Override
    public String toString() {
        // Omits people_type, target_weight, photo, the timestamps and is_deleted.
        return "User{id=" + id + ", uid=" + uid + ", suid=" + suid + ", nickname=" + nickname
                + ", sex=" + sex + ", birthday=" + birthday + ", height=" + height + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order; a nullable number is preceded by a presence byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a null id and suid 5 produce byte 0, then byte 1 and long 5, then uid's long.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (this.suid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.suid);
        }
        // No presence byte, because uid is primitive and always written as a long.
        dest.writeLong(this.uid);
        dest.writeString(this.nickname);
        dest.writeInt(this.sex);
        dest.writeString(this.birthday);
        dest.writeInt(this.height);
        dest.writeInt(this.people_type);
        // The only float in the record; its reader must sit at the same position.
        dest.writeFloat(this.target_weight);
        dest.writeString(this.photo);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeInt(this.is_deleted);
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected User(Parcel in) {
        // Each presence byte is read before its long, as the writer wrote them; a 0 leaves the
        // field null.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.suid = in.readByte() == 0 ? null : in.readLong();
        this.uid = in.readLong();
        this.nickname = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readString();
        this.height = in.readInt();
        this.people_type = in.readInt();
        // Must stay readFloat to match writeFloat; any other read here would move every later
        // field out of position.
        this.target_weight = in.readFloat();
        this.photo = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.is_deleted = in.readInt();
    }

    /**
     * Android finds this field by name when unparcelling a User.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new User[size];
        }
    };
}

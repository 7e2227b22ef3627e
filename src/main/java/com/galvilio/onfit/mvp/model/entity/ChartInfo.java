/*
 * Groups a list of WeightInfo entries with an int type, a name and an int timePickType, and passes
 * them between Android components as a Parcelable. writeToParcel and the Parcel constructor share
 * one field order. clone gives a shallow copy.
 */
package com.galvilio.onfit.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class ChartInfo implements Parcelable, Cloneable {

  /**
   * Parceled as a typed list, so a null list comes back as null and elements are rebuilt through
   * WeightInfo.CREATOR.
   */
  private List<WeightInfo> list;
  private int type;
  private String name;
  private int timePickType;

  public ChartInfo() {
  }

  public List<WeightInfo> getList() {
    return list;
  }

  public String getName() {
    return name;
  }

  public int getTimePickType() {
    return timePickType;
  }

  public int getType() {
    return type;
  }

  public void setList(List<WeightInfo> list) {
    this.list = list;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setTimePickType(int timePickType) {
    this.timePickType = timePickType;
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.list);
    dest.writeInt(this.type);
    dest.writeString(this.name);
    dest.writeInt(this.timePickType);
  }

  protected ChartInfo(Parcel in) {
    this.list = in.createTypedArrayList(WeightInfo.CREATOR);
    this.type = in.readInt();
    this.name = in.readString();
    this.timePickType = in.readInt();
  }

  public static final Parcelable.Creator<ChartInfo> CREATOR = new Parcelable.Creator<ChartInfo>() {
    @Override
    public ChartInfo createFromParcel(Parcel source) {
      return new ChartInfo(source);
    }

    @Override
    public ChartInfo[] newArray(int size) {
      return new ChartInfo[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * super.clone copies fields one to one, so the copy shares the same list object and a change to
   * its entries shows in both. The catch is unreachable because the class implements Cloneable.
   */
  @NonNull
  @Override
  public ChartInfo clone() {
    ChartInfo chartInfo = null;
    try {
      chartInfo = (ChartInfo) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return chartInfo;
  }
}

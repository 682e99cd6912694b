/*
 * Holds one infusion health record and moves it through three paths: a constructor taking every
 * field plus two serialized strings, a Parcel round trip, and field-by-field updates from another
 * Infusion. Product lots live in a list that is flattened to a Gson JSON string, and injection
 * sites live in a list flattened to comma-separated raw values. The constructors turn those
 * strings back into lists, and null or empty strings give empty lists. The reason string drives
 * the subtype name, the display type and INFUSION_TYPE, each derived on demand rather than stored.
 */
package com.mivonex.hemophilia.model.greendao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivonex.hemophilia.model.MHHealthRecord;
import com.mivonex.hemophilia.model.MHSynchronizable;
import com.mivonex.hemophilia.model.ProductLot;
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable;
import com.mivonex.hemophilia.model.interfaces.ILotNumberContainer;
import com.mivonex.hemophilia.model.treatment.BodyInjectionSite;
import com.mivonex.hemophilia.utils.LotNumbersParser;
import com.mivonex.hemophilia.utils.ParcelableUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Infusion
  extends MHHealthRecord
  implements ILotNumberContainer
{
  /**
   * Rebuilds instances through the private Parcel constructor, which must read fields in the same
   * order that writeToParcel writes them.
   */
  public static final Parcelable.Creator<Infusion> CREATOR = new Parcelable.Creator<Infusion>()
  {
    public Infusion createFromParcel(Parcel parcel)
    {
      return new Infusion(parcel);
    }
    
    public Infusion[] newArray(int size)
    {
      return new Infusion[size];
    }
  };
  public static final String TYPE = "infusion";
  public static final String TYPE_BLEED = "infusionBleed";
  public static final String TYPE_ITT = "infusionItt";
  /**
   * TYPE_REGULAR equals TYPE, and getItemSubtype returns these same three strings for the reasons
   * "itt", "bleed" and anything else.
   */
  public static final String TYPE_REGULAR = "infusion";
  private Double amount;
  private long createdAt;
  private long happenedAt;
  private Long id;
  /**
   * This list is public, and the reading constructors may replace it with a new list instance.
   */
  public List<BodyInjectionSite> injectionSites = new ArrayList<>();
  private boolean isDeletedLocally;
  private String lot;
  private String medication;
  private String medicationUnits;
  private String notes;
  private Integer platformId;
  public List<ProductLot> productLot = new ArrayList<>();
  private String reason;
  private String title;
  private long updatedAt;
  private int uploadStatus;
  private String userProvidedReason;
  private String username;
  
  public Infusion() {}
  
  private Infusion(Parcel parcel)
  {
    // The superclass reads its own fields first, matching writeToParcel, which also calls super
    // first.
    super(parcel);
    this.id = ParcelableUtils.readLong(parcel);
    this.amount = ParcelableUtils.readDouble(parcel);
    this.medication = ParcelableUtils.readString(parcel);
    this.medicationUnits = ParcelableUtils.readString(parcel);
    this.lot = ParcelableUtils.readString(parcel);
    this.userProvidedReason = ParcelableUtils.readString(parcel);
    this.reason = ParcelableUtils.readString(parcel);
    String productLotJson = ParcelableUtils.readString(parcel);
    // An empty string, which serializeProductLot never gives but the reader still accepts, leaves
    // the list empty.
    if (!TextUtils.isEmpty(productLotJson)) {
      this.productLot = deserializeProductLot(productLotJson);
    } else {
      this.productLot.clear();
    }
    String injectionSitesValue = ParcelableUtils.readString(parcel);
    // serializeInjectionSites writes "" when there are no sites, and that case lands here as an
    // empty list.
    if (!TextUtils.isEmpty(injectionSitesValue)) {
      this.injectionSites = deserializeInjectionSites(injectionSitesValue);
    } else {
      this.injectionSites.clear();
    }
  }
  
  public void addProductLot(ProductLot lot)
  {
    this.productLot.add(lot);
  }
  
  public void addProductLot(String lotNumber, Double amount, String medication, String units)
  {
    ProductLot lot = new ProductLot(lotNumber, amount, medication, units);
    this.productLot.add(lot);
  }
  
  public void setReason(String reason)
  {
    this.reason = reason;
  }
  
  public void setReason(INFUSION_TYPE type)
  {
    // Stores the lower-case enum name; for example, ITT becomes "itt", the form that
    // getDisplayTypeEnum and getItemSubtype match.
    this.reason = type.toString();
  }
  
  public Infusion(Bleed bleed)
  {
    // Only the dosing, timing, user and notes fields are copied from the bleed; id, createdAt,
    // upload state, units and both lists keep their defaults.
    this.amount = bleed.getAmount();
    this.medication = bleed.getMedication();
    this.lot = bleed.getLot();
    this.username = bleed.getUsername();
    this.happenedAt = bleed.getHappenedAt();
    this.updatedAt = bleed.getUpdatedAt();
    this.notes = bleed.getNotes();
    // The reason becomes "bleed", so getItemSubtype gives "infusionBleed".
    this.reason = INFUSION_TYPE.BLEED.toString().toLowerCase();
  }
  
  public Infusion(Long id)
  {
    this.id = id;
  }
  
  public Infusion(Long id, long createdAt, long updatedAt, int uploadStatus, boolean isDeletedLocally, String username, long happenedAt, String notes, Integer platformId, String medication, String medicationUnits, String lot, String reason, String userProvidedReason, Double amount, String productLotJson, String injectionSitesValue)
  {
    // The argument order mirrors the stored fields; productLotJson and injectionSitesValue are
    // parsed back into lists.
    this.id = id;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.uploadStatus = uploadStatus;
    this.isDeletedLocally = isDeletedLocally;
    this.username = username;
    this.happenedAt = happenedAt;
    this.notes = notes;
    this.platformId = platformId;
    this.medication = medication;
    this.medicationUnits = medicationUnits;
    this.lot = lot;
    this.reason = reason;
    this.userProvidedReason = userProvidedReason;
    this.amount = amount;
    if (!TextUtils.isEmpty(productLotJson)) {
      this.productLot = deserializeProductLot(productLotJson);
    } else {
      this.productLot.clear();
    }
    if (!TextUtils.isEmpty(injectionSitesValue)) {
      this.injectionSites = deserializeInjectionSites(injectionSitesValue);
    } else {
      this.injectionSites.clear();
    }
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public ArrayList<BodyInjectionSite> deserializeInjectionSites(String value)
  {
    if (!TextUtils.isEmpty(value))
    {
      // Each comma-separated part is mapped through BodyInjectionSite.Companion.init, and parts
      // for which it returns null are dropped, so three parts can give fewer than three sites.
      String[] rawValues = value.split(",");
      ArrayList<BodyInjectionSite> sites = new ArrayList<>();
      for (String rawValue : rawValues)
      {
        BodyInjectionSite site = BodyInjectionSite.Companion.init(rawValue);
        if (site != null) {
          sites.add(site);
        }
      }
      return sites;
    }
    return new ArrayList<>();
  }
  
  public ArrayList<ProductLot> deserializeProductLot(String json)
  {
    if (!TextUtils.isEmpty(json))
    {
      // The TypeToken carries the generic element type, so Gson builds ProductLot objects rather
      // than generic maps.
      Type listType = new com.google.gson.reflect.TypeToken<ArrayList<ProductLot>>() {}.getType();
      return (ArrayList) new com.google.gson.Gson().fromJson(json, listType);
    }
    return new ArrayList<>();
  }
  
  public Double getAmount()
  {
    return this.amount;
  }
  
  public Double getAmountValue()
  {
    Double value = this.amount;
    // A null amount reads as 0.0, so this cannot tell a missing amount from zero; hasAmount does
    // that check.
    return value == null ? 0.0D : value.doubleValue();
  }
  
  public long getCreatedAt()
  {
    return this.createdAt;
  }
  
  public IHealthDisplayable.DisplayType getDisplayTypeEnum()
  {
    // A null reason is switched on as "", because a switch on a null String throws NullPointerException.
    // Matching is exact, so "ITT" falls to the default.
    switch (this.reason == null ? "" : this.reason)
    {
      case "itt":
        return IHealthDisplayable.DisplayType.IttInfusion;
      case "bleed":
        return IHealthDisplayable.DisplayType.BleedInfusion;
      default:
        return IHealthDisplayable.DisplayType.Infusion;
    }
  }
  
  public String getDisplayTypeName()
  {
    return getItemSubtype();
  }
  
  public long getHappenedAt()
  {
    return this.happenedAt;
  }
  
  public Long getId()
  {
    return this.id;
  }
  
  public boolean getIsDeletedLocally()
  {
    return this.isDeletedLocally;
  }
  
  public String getItemSubtype()
  {
    // Matching is exact, so only lower-case "itt" and "bleed" pick their subtypes; null,
    // "preventive" and "ITT" all give "infusion".
    switch (this.reason == null ? "" : this.reason)
    {
      case "itt":
        return "infusionItt";
      case "bleed":
        return "infusionBleed";
      default:
        return "infusion";
    }
  }
  
  public String getItemType()
  {
    return "infusion";
  }
  
  public String getLot()
  {
    return this.lot;
  }
  
  public String[] getLotNumbers()
  {
    // All lot numbers are kept in the single lot string; LotNumbersParser splits it here, and
    // setLotNumber joins them back.
    return LotNumbersParser.INSTANCE.parse(this.lot);
  }
  
  public String getMedication()
  {
    return this.medication;
  }
  
  public String getMedicationUnits()
  {
    return this.medicationUnits;
  }
  
  public String getNotes()
  {
    return this.notes;
  }
  
  public Integer getPlatformId()
  {
    return this.platformId;
  }
  
  public String getReason()
  {
    return this.reason;
  }
  
  public INFUSION_TYPE getReasonAsEnum()
  {
    // Unlike getDisplayTypeEnum, this check ignores case: "ITT" gives ITT and "Bleed" gives BLEED,
    // while null, empty or any other text falls to PREVENTIVE.
    if (!TextUtils.isEmpty(this.reason))
    {
      if (isITTInfusion()) {
        return INFUSION_TYPE.ITT;
      }
      String reason = this.reason;
      INFUSION_TYPE bleedType = INFUSION_TYPE.BLEED;
      if (reason.equalsIgnoreCase(bleedType.toString())) {
        return bleedType;
      }
    }
    return INFUSION_TYPE.PREVENTIVE;
  }
  
  public long getUpdatedAt()
  {
    return this.updatedAt;
  }
  
  public int getUploadStatus()
  {
    return this.uploadStatus;
  }
  
  public String getUserProvidedReason()
  {
    return this.userProvidedReason;
  }
  
  public String getUsername()
  {
    return this.username;
  }
  
  public boolean hasAmount()
  {
    Double value = this.amount;
    boolean result;
    // Zero and negative amounts count as no amount, the same test hasDose makes.
    if ((value != null) && (value.doubleValue() > 0.0D)) {
      result = true;
    } else {
      result = false;
    }
    return result;
  }
  
  public boolean hasDose()
  {
    Double value = this.amount;
    boolean result;
    if ((value != null) && (value.doubleValue() > 0.0D)) {
      result = true;
    } else {
      result = false;
    }
    return result;
  }
  
  public boolean hasNote()
  {
    String notes = this.notes;
    boolean result;
    // Null or empty notes count as none, but whitespace-only notes still count.
    if ((notes != null) && (!notes.isEmpty())) {
      result = true;
    } else {
      result = false;
    }
    return result;
  }
  
  public boolean hasPictures()
  {
    return false;
  }
  
  public boolean isITTInfusion()
  {
    String reason = this.reason;
    boolean result;
    // The comparison ignores case against "itt", so "ITT" also counts, even though getItemSubtype
    // treats it as a regular infusion.
    if ((reason != null) && (reason.equalsIgnoreCase(INFUSION_TYPE.ITT.toString()))) {
      result = true;
    } else {
      result = false;
    }
    return result;
  }
  
  public boolean isPersisted()
  {
    boolean result;
    // Only a non-null id counts; the Bleed and no-argument constructors leave the id null.
    if (this.id != null) {
      result = true;
    } else {
      result = false;
    }
    return result;
  }
  
  public String serializeInjectionSites()
  {
    List<String> rawValues = new ArrayList<>();
    for (BodyInjectionSite site : this.injectionSites) {
      rawValues.add(site.getRawValue());
    }
    // An empty list joins to "", which the reading constructors turn back into an empty list.
    String joined = TextUtils.join(",", rawValues);
    if (!TextUtils.isEmpty(joined)) {
      return joined;
    }
    return "";
  }
  
  public String serializeProductLot()
  {
    // The list is written as a JSON array; an empty list gives "[]", which deserializeProductLot
    // reads back as an empty list.
    return new com.google.gson.Gson().toJson(this.productLot);
  }
  
  public void setAmount(Double amount)
  {
    this.amount = amount;
  }
  
  public void setCreatedAt(long createdAt)
  {
    this.createdAt = createdAt;
  }
  
  public void setHappenedAt(long happenedAt)
  {
    this.happenedAt = happenedAt;
  }
  
  public void setId(Long id)
  {
    this.id = id;
  }
  
  public void setIsDeletedLocally(boolean isDeletedLocally)
  {
    this.isDeletedLocally = isDeletedLocally;
  }
  
  public void setLot(String lot)
  {
    this.lot = lot;
  }
  
  public void setLotNumber(String[] lotNumbers)
  {
    // Joins the array into the single lot string through LotNumbersParser, replacing any earlier
    // value.
    this.lot = LotNumbersParser.INSTANCE.toString(lotNumbers);
  }
  
  public void setMedication(String medication)
  {
    this.medication = medication;
  }
  
  public void setMedicationUnits(String medicationUnits)
  {
    this.medicationUnits = medicationUnits;
  }
  
  public void setNotes(String notes)
  {
    this.notes = notes;
  }
  
  public void setPlatformId(Integer platformId)
  {
    this.platformId = platformId;
  }
  
  public void setUpdatedAt(long updatedAt)
  {
    this.updatedAt = updatedAt;
  }
  
  public void setUploadStatus(int uploadStatus)
  {
    this.uploadStatus = uploadStatus;
  }
  
  public void setUserProvidedReason(String userProvidedReason)
  {
    this.userProvidedReason = userProvidedReason;
  }
  
  public void setUsername(String username)
  {
    this.username = username;
  }
  
  /**
   * Returns true without copying when other is this object, and false for non-Infusion values.
   * This method itself does not copy happenedAt, username or platformId.
   */
  public <T> boolean updateWith(T other)
  {
    if (this == other) {
      return true;
    }
    if ((other instanceof Infusion))
    {
      Infusion infusion = (Infusion)other;
      // The shared synchronizable fields are copied through the superclass helper before the
      // infusion fields.
      updateFromMHSynchronizable((MHSynchronizable)other);
      this.amount = infusion.amount;
      this.notes = infusion.notes;
      this.medication = infusion.medication;
      this.medicationUnits = infusion.medicationUnits;
      this.lot = infusion.lot;
      this.userProvidedReason = infusion.userProvidedReason;
      this.reason = infusion.reason;
      // The existing list objects are kept and refilled, so holders of these lists see the new
      // contents, while the lot and site elements are shared with other rather than copied.
      this.productLot.clear();
      this.productLot.addAll(infusion.productLot);
      this.injectionSites.clear();
      this.injectionSites.addAll(infusion.injectionSites);
      return true;
    }
    return false;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The write order must match the Parcel constructor's read order exactly, so a new field must
    // go at the same position in both.
    super.writeToParcel(parcel, flags);
    ParcelableUtils.writeLong(parcel, this.id);
    ParcelableUtils.writeDouble(parcel, this.amount);
    ParcelableUtils.writeString(parcel, this.medication);
    ParcelableUtils.writeString(parcel, this.medicationUnits);
    ParcelableUtils.writeString(parcel, this.lot);
    ParcelableUtils.writeString(parcel, this.userProvidedReason);
    ParcelableUtils.writeString(parcel, this.reason);
    // The lists travel as strings, so the reader rebuilds them through the same deserializers the
    // long constructor uses.
    ParcelableUtils.writeString(parcel, serializeProductLot());
    ParcelableUtils.writeString(parcel, serializeInjectionSites());
  }
  
  public static enum INFUSION_TYPE
  {
    PREVENTIVE,  ITT,  BLEED;
    
    private INFUSION_TYPE() {}
    
    public String toString()
    {
      // Lower-cases the constant name; for example, BLEED gives "bleed", the form that setReason
      // stores and getReasonAsEnum compares against.
      return super.toString().toLowerCase();
    }
  }
  
  public static enum USER_PROVIDED_REASON
  {
    PROPHY,  ACTIVITY_RELATED,  PROCEDURE_SURGERY,  ITI,  OTHER;
    
    private USER_PROVIDED_REASON() {}
  }
}

package app.measure;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvilio.onfit.mvp.model.entity.Balance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the body-composition calculator gives a report or comparison screen: the rows to show,
 * the balance and segment views, and by part number the colours, ranges, labels, units and
 * decimals the rows are drawn with. A single lookup ({@code MeltaToCalculator.calculate} with an
 * operation other than 1) fills one of the result maps instead.
 */
public class ChartDataSource implements Cloneable {
    private ArrayList<MultiItemEntity> items = new ArrayList<>();
    private ArrayList<MultiItemEntity> compareItems = new ArrayList<>();
    private MultiItemEntity headItem;
    private MultiItemEntity adcItem;
    private Balance balance;
    private ArrayList<Integer> partList = new ArrayList<>();

    private HashMap colorMap = new HashMap();
    private HashMap statusMap = new HashMap();
    private HashMap colorArrayMap = new HashMap();
    private HashMap primaryTable = new HashMap();
    private HashMap secondaryTable = new HashMap();
    private HashMap labelMap = new HashMap();
    private HashMap unitMap = new HashMap();
    private HashMap defaultMap = new HashMap();
    private HashMap flagMap = new HashMap();

    private HashMap colorResults = new HashMap();
    private HashMap textResults = new HashMap();
    private HashMap secondaryRanges = new HashMap();
    private HashMap primaryRanges = new HashMap();
    private HashMap colorArrays = new HashMap();
    private HashMap valueMap = new HashMap();

    /** Report rows. */
    public ArrayList<MultiItemEntity> getItems() {
        return items;
    }

    public void setItemList(List<? extends MultiItemEntity> itemList) {
        items = new ArrayList<>(itemList);
    }

    /** Comparison rows, the header first. */
    public ArrayList<MultiItemEntity> getCompareItems() {
        return compareItems;
    }

    public void setCompareItems(ArrayList<? extends MultiItemEntity> measureList) {
        compareItems = new ArrayList<>(measureList);
    }

    /** The balance view row, or null. */
    public MultiItemEntity getHeadItem() {
        return headItem;
    }

    public void setBalanceItem(MultiItemEntity item) {
        headItem = item;
    }

    /** The segment (electrode) view row, or null. */
    public MultiItemEntity getAdcItem() {
        return adcItem;
    }

    public void setExtraItem(MultiItemEntity item) {
        adcItem = item;
    }

    /** The balance measured with the record, or null. */
    public Balance getBalance() {
        return balance;
    }

    public void setBalanceData(Balance balance) {
        this.balance = balance;
    }

    /** Parts shown in the extended view. */
    public void setPartList(ArrayList<Integer> partList) {
        this.partList = partList;
    }

    /** Colour of each part's value. */
    public HashMap getIndicatorColorMap() {
        return colorMap;
    }

    public void setColorMap(HashMap colorMap) {
        this.colorMap = colorMap;
    }

    /** Status label of each part's value. */
    public void setStatusMap(HashMap statusMap) {
        this.statusMap = statusMap;
    }

    /** Colours of each part's range bands. */
    public HashMap getBarColorsMap() {
        return colorArrayMap;
    }

    public void setColorArrayMap(HashMap colorArrayMap) {
        this.colorArrayMap = colorArrayMap;
    }

    /** Limits of each part. */
    public void setPrimaryTable(HashMap primaryTable) {
        this.primaryTable = primaryTable;
    }

    /** Range bounds of each part. */
    public HashMap getRangeMap() {
        return secondaryTable;
    }

    /** Range bounds of each part, the same as {@link #getRangeMap()}. */
    public HashMap getStandardMap() {
        return secondaryTable;
    }

    public void setSecondaryTable(HashMap secondaryTable) {
        this.secondaryTable = secondaryTable;
    }

    /** Labels of each part's range bands. */
    public HashMap getRangeTextMap() {
        return labelMap;
    }

    public void setLabelMap(HashMap labelMap) {
        this.labelMap = labelMap;
    }

    /** Unit text of each part. */
    public HashMap getUnitTextMap() {
        return unitMap;
    }

    /** Unit text of each part, the same as {@link #getUnitTextMap()}. */
    public HashMap getUnitTexts() {
        return unitMap;
    }

    public void setUnitMap(HashMap unitMap) {
        this.unitMap = unitMap;
    }

    /** Unit kind of each part. */
    public HashMap getPositionMap() {
        return defaultMap;
    }

    public void setDefaultMap(HashMap defaultMap) {
        this.defaultMap = defaultMap;
    }

    /** Decimals of each part. */
    public HashMap getScaleMap() {
        return flagMap;
    }

    /** Decimals of each part, the same as {@link #getScaleMap()}; the report updates it. */
    public HashMap getPartStateMap() {
        return flagMap;
    }

    public void setFlagMap(HashMap flagMap) {
        this.flagMap = flagMap;
    }

    /** Single lookups: colour, label, ranges, limits and band colours of a part. */
    public HashMap getColorResults() {
        return colorResults;
    }

    public HashMap getTextResults() {
        return textResults;
    }

    public HashMap getSecondaryRanges() {
        return secondaryRanges;
    }

    public HashMap getPrimaryRanges() {
        return primaryRanges;
    }

    public HashMap getColorArrays() {
        return colorArrays;
    }

    /** Values by part number. */
    public HashMap getValueMap() {
        return valueMap;
    }

    public void setValueMap(HashMap valueMap) {
        this.valueMap = valueMap;
    }

    /** A copy with its own row lists and maps, so later reports do not change it. */
    @Override
    public ChartDataSource clone() {
        try {
            ChartDataSource copy = (ChartDataSource) super.clone();
            copy.items = new ArrayList<>(items);
            copy.compareItems = new ArrayList<>(compareItems);
            copy.partList = partList == null ? null : new ArrayList<>(partList);
            copy.colorMap = copyOf(colorMap);
            copy.statusMap = copyOf(statusMap);
            copy.colorArrayMap = copyOf(colorArrayMap);
            copy.primaryTable = copyOf(primaryTable);
            copy.secondaryTable = copyOf(secondaryTable);
            copy.labelMap = copyOf(labelMap);
            copy.unitMap = copyOf(unitMap);
            copy.defaultMap = copyOf(defaultMap);
            copy.flagMap = copyOf(flagMap);
            copy.colorResults = copyOf(colorResults);
            copy.textResults = copyOf(textResults);
            copy.secondaryRanges = copyOf(secondaryRanges);
            copy.primaryRanges = copyOf(primaryRanges);
            copy.colorArrays = copyOf(colorArrays);
            copy.valueMap = copyOf(valueMap);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    private static HashMap copyOf(HashMap map) {
        return map == null ? null : new HashMap(map);
    }
}

// Stand-in for Google Fit's data.DataSet: data points of one data source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataSet {

    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        return new DataSet(dataSource);
    }

    public DataPoint createDataPoint() {
        return new DataPoint(dataSource);
    }

    /** Adds a point of this data set's source that has a time and all its values. */
    public void add(DataPoint dataPoint) {
        // Requires the very same DataSource object; Google Fit compares the two data sources'
        // stream identifiers instead.
        if (dataPoint.getDataSource() != dataSource) {
            throw new IllegalArgumentException("Data point is of another data source");
        }
        if (dataPoint.getEndTime(TimeUnit.NANOSECONDS) <= 0) {
            throw new IllegalArgumentException("Data point has no time");
        }
        for (Field field : dataSource.getDataType().getFields()) {
            if (!dataPoint.getValue(field).isSet()) {
                throw new IllegalArgumentException("Data point has no value for " + field);
            }
        }
        dataPoints.add(dataPoint);
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }
}

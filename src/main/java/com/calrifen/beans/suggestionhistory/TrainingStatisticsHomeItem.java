/*
 * A home-screen item that carries a statistics model and a last-updated date string, and reports
 * its type as "Statistic".
 */
package com.calrifen.beans.suggestionhistory;

import com.calrifen.beans.HomeScreenItem;
import com.calrifen.beans.StatisticsModel;

public class TrainingStatisticsHomeItem implements HomeScreenItem {

    private StatisticsModel titlesStatusModel;
    private String lastUpdatedDate;

    public StatisticsModel getTitlesStatusModel() {
        return titlesStatusModel;
    }

    public void setTitlesStatusModel(StatisticsModel titlesStatusModel) {
        this.titlesStatusModel = titlesStatusModel;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    @Override
    public int hashCode() {
        // Every instance shares the class-name hash, but equals is not overridden, so distinct
        // instances still compare unequal.
        return getClass().getName().hashCode();
    }

    @Override
    public String getETagIdLoaded() {
        // Always throws, so calling this on this item fails at runtime.
        throw new RuntimeException("STUb we dont have id for TrainingStatistics");
    }

    @Override
    public void saveLoadedEtag() {

    }

    @Override
    public String getType() {
        return "Statistic";
    }
}

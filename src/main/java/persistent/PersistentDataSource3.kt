@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package persistent

import android.text.TextUtils
import app.data.entity.CertificateEntity
import app.data.entity.TitleWithContent
import com.calrifen.beans.Certificate
import com.calrifen.beans.HomeScreenItem
import com.calrifen.beans.HtmlHomeItem
import com.calrifen.beans.RecentHomeItem
import com.calrifen.beans.RecommendedHomeItem
import com.calrifen.beans.TagItem
import com.calrifen.beans.suggestionhistory.TrainingStatisticsHomeItem
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.EvteLixApplication
import dialogs.DateUtils
import converters.HomeItemsConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class PersistentDataSource3 {

    private class RecentHomeFlow(
        val upstream: Flow<List<TitleWithContent>>,
        val dataSource: PersistentDataSource
    ) : Flow<RecentHomeItem> {
        /**
         * Each collect starts a fresh collection of upstream, and every upstream list is mapped to
         * one item.
         */
        override suspend fun collect(collector: FlowCollector<RecentHomeItem>) {
            upstream.collect(RecentHomeMapCollector(collector, dataSource))
        }

        private class RecentHomeMapCollector(
            val collector: FlowCollector<RecentHomeItem>,
            val dataSource: PersistentDataSource
        ) : FlowCollector<List<TitleWithContent>> {
            override suspend fun emit(value: List<TitleWithContent>) {
                val homeItem = RecentHomeItem()
                val insertTitles = value.map { toTitleForParent(dataSource.titleColors, it) }
                // Read from resources on each emission, so the limit can differ by device
                // configuration.
                var titlesSize = dataSource.application.resources.getInteger(R.integer.recent_home_screen_limit_items)
                // The list is capped so subList never runs past the end. With a limit of 5 and 8
                // titles, only the first 5 are converted.
                if (insertTitles.size >= titlesSize) {
                    HomeItemsConverter.convert(insertTitles.subList(0, titlesSize))
                } else {
                    HomeItemsConverter.convert(insertTitles)
                }
                // This holds the count before the cap: 8 titles with a limit of 5 still gives
                // allCounts 8.
                homeItem.allCounts = insertTitles.size
                collector.emit(homeItem)
            }
        }
    }

    private class RecommendedHomeFlow(
        val upstream: Flow<List<TitleWithContent>>,
        val dataSource: PersistentDataSource
    ) : Flow<RecommendedHomeItem> {
        override suspend fun collect(collector: FlowCollector<RecommendedHomeItem>) {
            upstream.collect(RecommendedHomeMapCollector(collector, dataSource))
        }

        private class RecommendedHomeMapCollector(
            val collector: FlowCollector<RecommendedHomeItem>,
            val dataSource: PersistentDataSource
        ) : FlowCollector<List<TitleWithContent>> {
            override suspend fun emit(value: List<TitleWithContent>) {
                var homeItem: RecommendedHomeItem
                // When the list is empty and the device is not a tablet, the emitted item has no
                // items set.
                if (value.isEmpty() && (!value.isEmpty() || !EvteLixApplication.tablet)) {
                    homeItem = RecommendedHomeItem()
                } else {
                    val insertTitles = value.map { toTitleForParent(dataSource.titleColors, it) }
                    var titlesSize =
                        dataSource.application.resources.getInteger(R.integer.recommended_home_screen_limit_items)
                    homeItem = RecommendedHomeItem()
                    homeItem.items = HomeItemsConverter.convert(insertTitles.subList(0, titlesSize))
                }
                collector.emit(homeItem)
            }
        }
    }

    private class HtmlHomeFlow(
        val upstream: Flow<DecryptedString>
    ) : Flow<HtmlHomeItem> {
        override suspend fun collect(collector: FlowCollector<HtmlHomeItem>) {
            upstream.collect(
                HtmlHomeMapCollector(
                    collector
                )
            )
        }

        private class HtmlHomeMapCollector(
            val collector: FlowCollector<HtmlHomeItem>
        ) : FlowCollector<DecryptedString> {
            override suspend fun emit(value: DecryptedString) {
                collector.emit(HtmlHomeItem(value.value))
            }
        }
    }

    private class CombinedHomeItemsFlow(
        val flows: Array<Flow<HomeScreenItem>>,
        val dataSource: PersistentDataSource
    ) : Flow<List<HomeScreenItem>> {
        /**
         * combineInternal waits until every flow in the array has emitted once, then re-runs the
         * block with the latest value from each flow whenever any of them emits again.
         */
        override suspend fun collect(collector: FlowCollector<List<HomeScreenItem>>) {
            // combineInternal is internal to kotlinx.coroutines, hence the file-level suppression
            collector.combineInternal(
                flows,
                {
                    // One slot per source flow. A slot is filled before the block below first
                    // runs, which is what makes the !! on each entry hold.
                    arrayOfNulls<HomeScreenItem>(flows.size)
                },
                {
                    // The result keeps the order of the flows array, minus the entries that fail
                    // their checks. Entries whose type matches none of the branches are dropped.
                    val res = mutableListOf<HomeScreenItem>()
                    it.forEach { homeScreenItem ->
                        when (homeScreenItem!!.type) {
                            "History" -> {
                                val histItem = homeScreenItem as RecentHomeItem
                                if (histItem.items != null && !histItem.items.isEmpty()) {
                                    res.add(histItem)
                                }
                            }
                            "Html" -> {
                                // Connectivity is read only when some source emits. A change in
                                // connection alone does not produce a new list.
                                if (EvteLixApplication.getDeviceConnectionStatus(
                                        dataSource.application
                                    ).connection.isConnected
                                ) {
                                    val htmlItem = homeScreenItem as HtmlHomeItem
                                    if (!htmlItem.htmlUrl.isNullOrEmpty()) {
                                        res.add(htmlItem)
                                    }
                                }
                            }
                            "Suggestions" -> {
                                val suggHistItem = homeScreenItem as RecommendedHomeItem
                                if (suggHistItem.items != null && !suggHistItem.items.isEmpty()) {
                                    res.add(suggHistItem)
                                }
                            }

                            "Tag" -> {
                                val tagItem = homeScreenItem as TagItem
                                if (tagItem.items != null && !tagItem.items.isEmpty()) {
                                    res.add(homeScreenItem)
                                }
                            }

                            "Statistic" -> {
                                val trainingStatistics = homeScreenItem as TrainingStatisticsHomeItem
                                val trainingAssessmentParent = trainingStatistics.titlesStatusModel
                                // A statistic is shown only when its title carries a non-empty
                                // titleID.
                                if (trainingAssessmentParent != null
                                    && trainingAssessmentParent.title != null
                                    && !TextUtils.isEmpty(trainingAssessmentParent.title.titleID)
                                ) {
                                    res.add(trainingStatistics)
                                }
                            }
                        }
                    }
                    // A new list is emitted on every combination, even when every item was
                    // filtered out.
                    collector.emit(res)
                }
            )
        }
    }

    private class CertificateFlow(
        val upstream: Flow<List<CertificateEntity>>
    ) : Flow<List<Certificate>> {
        override suspend fun collect(collector: FlowCollector<List<Certificate>>) {
            upstream.collect(CertificateMapCollector(collector))
        }

        private class CertificateMapCollector(
            val collector: FlowCollector<List<Certificate>>
        ) : FlowCollector<List<CertificateEntity>> {
            override suspend fun emit(value: List<CertificateEntity>) {
                val certificates = value.map {
                    val certificate = Certificate(
                        it.certificateId,
                        it.certificateName.value,
                        it.certificateDateCreated
                    )
                    // createDate is parsed only when a date string is present. Null or empty dates
                    // leave it unset.
                    if (!TextUtils.isEmpty(certificate.dateCreated)) {
                        certificate.createDate = DateUtils.parseDate(certificate.dateCreated)
                    }
                    certificate
                }
                collector.emit(certificates)
            }
        }
    }
}

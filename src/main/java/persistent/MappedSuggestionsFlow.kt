/*
 * Presents a flow of search-suggestion entities as a flow of `SectionKey` lists. Collecting it
 * collects the upstream flow through an adapter that maps each emitted list and forwards it, so
 * nothing runs until collection starts.
 */
package persistent

import app.data.entity.SearchSuggestionEntity
import discovery.SectionKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedSuggestionsFlow(
    private val flow: Flow<List<SearchSuggestionEntity>>,
) : Flow<List<SectionKey>> {
    override suspend fun collect(collector: FlowCollector<List<SectionKey>>) {
        flow.collect(SuggestionMapCollector(collector))
    }

    private class SuggestionMapCollector(
        private val collector: FlowCollector<List<SectionKey>>,
    ) : FlowCollector<List<SearchSuggestionEntity>> {
        /**
         * Each upstream list becomes one downstream list of the same length and order. Each key is
         * built from the suggestion text and its date converted to Long.
         */
        override suspend fun emit(value: List<SearchSuggestionEntity>) {
            val suggestions = value.map {
                SectionKey(
                    it.searchSuggestion,
                    it.searchSuggestionDate.toLong())
            }
            collector.emit(suggestions)
        }
    }
}

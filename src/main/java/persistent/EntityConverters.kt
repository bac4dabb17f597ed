/*
 * Converts stored entity graphs into the bean objects used elsewhere: content with its resources,
 * titles, tags and offline assessments. `toTitleForParent` picks a position and hands off to
 * `toTitle`, which builds the title's content with `toContent` and its tags with `toTagItem`. The
 * same colour array is passed down so that titles and tags resolve their colours through
 * `ColorResolver` in the same way. The object keeps no state, and every call builds new beans.
 */
package persistent

import app.data.entity.ContentWithResources
import app.data.entity.TagEntity
import app.data.entity.TitleDescriptionEntity
import app.data.entity.TitleEntity
import app.data.entity.TitleWithContent
import colors.ColorResolver
import app.util.ConverterUtils
import assessment.AssessmentWithQuestions
import com.calrifen.beans.Content
import com.calrifen.beans.ContentResource
import com.calrifen.beans.Links
import com.calrifen.beans.TagItem
import com.calrifen.beans.Title
import com.calrifen.beans.assessments.Answer
import com.calrifen.beans.assessments.Assessment
import com.calrifen.beans.assessments.AssessmentQuestions
import com.calrifen.beans.assessments.CurrentQuestion
import com.calrifen.beans.assessments.OfflineAssessment

internal object EntityConverters {

        /**
         * Maps every stored resource into a `ContentResource`, then derives the content's links
         * from whichever current resource the content ends up with.
         */
        fun toContent(contentWithResources: ContentWithResources): Content {
            val entity = contentWithResources.content
            val content = Content().apply {
                contentID = entity.contentId
                contentType = entity.contentType
                downloadedFileSize = entity.downloadedFileSize.toLong()
                setProgress(entity.lastPosition)
            }
            // Each resource's URL comes from its nullable package URL, so a missing URL leaves
            // `resourceUrl` null rather than failing.
            val resources = contentWithResources.resources.map {
                ContentResource().apply {
                    resourceId = it.resourceId
                    contentID = it.contentId
                    contentType = it.contentType
                    deviceType = it.deviceType
                    setCanStream(ConverterUtils.toBoolean(it.canStream))
                    setCanDownload(ConverterUtils.toBoolean(it.canDownload))
                    links = Links().apply {
                        resourceUrl = it.packageUrl?.value
                    }
                }
            }
            content.contentResources = resources
            // This runs only after the mapped resources are attached, and the links below are read
            // from the `currentResource` it leaves. When none is set, a fresh empty `Links` is
            // used so `links` is never null.
            content.setCurrentResource()
            content.links = if (content.currentResource == null) {
                Links()
            } else {
                content.currentResource.links
            }
            content.startPage = entity.startPage?.value
            content.isDownloaded = ConverterUtils.toBoolean(entity.downloaded)
            content.setIsLoading(ConverterUtils.toBoolean(entity.loading))
            // The additional type is stored on the bean by its enum name, not as the enum value.
            content.additionalType = entity.additionalType.name
            return content
        }

        /**
         * A null input gives a blank `Title()`. Otherwise the position comes from the first tag
         * relation whose `parentId` matches, and is 0 when none does. For example, with relations
         * (A, position 3) and (B, position 5), asking for parent B gives 5.
         */
        fun toTitleForParent(
            titleColors: IntArray,
            titleWithContent: TitleWithContent?,
            parentId: String = "",
        ): Title {
            return if (titleWithContent != null) {
                val titleEntity = titleWithContent.titleEntity
                val contentWithResources = titleWithContent.contentWithResources
                val titleDescription = titleWithContent.titleDescription
                val tags = titleWithContent.tags
                val position = titleWithContent.tagsRelation.firstOrNull {
                    it.parentId == parentId
                }?.position ?: 0

                toTitle(
                    titleColors,
                    titleEntity,
                    contentWithResources,
                    titleDescription,
                    tags,
                    position)
            } else {
                Title()
            }
        }

        /**
         * Copies the title fields one by one, then builds nested content and tags from the same
         * `titleColors`, so a title and its tags share one palette.
         */
        fun toTitle(
            titleColors: IntArray,
            titleEntity: TitleEntity,
            contentWithResources: ContentWithResources,
            titleDescription: TitleDescriptionEntity?,
            tags: List<TagEntity>,
            position: Int,
        ): Title {
            val title = Title().apply {
                dueDate = titleEntity.titleDueDate.toLong()
                assignmentLevel = titleEntity.assignmentLevel
                titleID = titleEntity.titleId
                setTitle(titleEntity.titleName?.value)
                progressString = titleEntity.titleStatus
                imageSetId = titleEntity.imageSetId
                serverTitleStatus = titleEntity.serverTitleStatus
                setLaunchDateString(titleEntity.titleLastLaunchDate?.value)
                score = titleEntity.titleScore
                timeSpent = titleEntity.timeSpent.toLong()
                this.position = position
                // This reads the `titleID` assigned a few lines above inside the same `apply`
                // block, so it must stay after that assignment.
                titleColour = ColorResolver.resolve(titleColors, titleID)
                content = toContent(contentWithResources)
                // The description is null when either the description entity or its value is
                // missing.
                description = titleDescription?.description?.value
                setTags(tags.map { toTagItem(titleColors, it) })
                // Accessibility mirrors the entity's `enabled` flag, which
                // `updateCompletionStatus` can clear while prerequisites remain.
                isAccessible = titleEntity.enabled
            }
            return title
        }

    /**
     * Colours a tag by its own id, using the same array and resolver as titles.
     */
    fun toTagItem(
        titleColors: IntArray,
        tagEntity: TagEntity,
    ): TagItem {
        val tagItem = TagItem().apply {
            id = tagEntity.tagId
            imageSetId = tagEntity.tagImgSet
            setName(tagEntity.tagName?.value)
            tagColour = ColorResolver.resolve(titleColors, id)
        }
        return tagItem
    }

    /**
     * Rebuilds the assessment header positionally from the entity, maps every question and its
     * answers in stored order, and wraps them with the remaining-question count.
     */
    fun toOfflineAssessment(assessmentWithQuestion: AssessmentWithQuestions): OfflineAssessment {
        val assessmentEntity = assessmentWithQuestion.assessment
        val questions = assessmentWithQuestion.questions
        // The arguments are positional, so their order must match the `Assessment` constructor
        // parameters exactly.
        val assessment = Assessment(
            assessmentEntity.description,
            assessmentEntity.flow,
            assessmentEntity.id,
            assessmentEntity.maxNumberOfAttempts,
            assessmentEntity.timeToCompleteInSeconds,
            assessmentEntity.title,
            assessmentEntity.type,
            assessmentEntity.assessmentUserId)
        val currentQuestions = questions.map { q ->
            val answers = q.answers.map { a ->
                Answer(a.id, a.text)
            }
            CurrentQuestion(
                answers,
                q.question.questionId,
                q.question.imageUrl,
                q.question.points,
                q.question.text,
                q.question.type,
                q.question.zeroBasedIndex)
        }
        val assementQuestions = AssessmentQuestions(currentQuestions, assessmentEntity.remainingQuestions)
        val offlineAssessment = OfflineAssessment(assessment, assementQuestions)
        return offlineAssessment
    }
}

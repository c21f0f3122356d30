package app.catalog

import app.loan.LoanRecord
import interests.Record2

/**
 * Data class for bundling all information related to a record info
 */
data class RecordInfo(val record: Record2,
                      val availabilityItems: List<RecordInfoItem>,
                      val detailsItems: List<RecordInfoDetail>,
                      val accessibilityItems: List<AccessibilityItem>,
                      val subjects: List<String>,
                      val favorite: Boolean,
                      val userRecommendations: List<Recommendation>,
                      val similarRecommendations: List<Recommendation>,
                      val footer: Footer,
                      val availableToCheckout: Boolean,
                      val loanRecord: LoanRecord?,
                      val alreadyOnHold: Boolean,
                      val type: RecordType,
                      val imageStreams: List<ImageStream>,
                      val physicalInfo: PhysicalInfo?,
                      val learningExperienceId: String,
                      val hasPreview: Boolean
                      )

package app.catalog

import app.loan.LoanRecord
import interests.Record2

/**
 * Data class for bundling all information related to a record info
 */
data class RecordInfo(val record: Record2,
                      val counts: List<RecordInfoItem>,
                      val categories: List<RecordInfoDetail>,
                      val sections: List<AccessibilityInfo>,
                      val formats: List<String>,
                      val isFavorite: Boolean,
                      val userRecommendedItems: List<Recommendation>,
                      val similarRecommendedItems: List<Recommendation>,
                      val databaseHandle: Footer?,
                      val canUserCheckout: Boolean,
                      val loanRecord: LoanRecord?,
                      val alreadyOnHold: Boolean,
                      val type: RecordType,
                      val imageStreams: List<ImageStream>,
                      val physicalInfo: PhysicalInfo?,
                      val hasVelvitroId: String,
                      val hasPreview: Boolean
                      )

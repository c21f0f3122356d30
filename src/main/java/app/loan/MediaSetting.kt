/*
 * Mutable pair tying a playback speed to a record id.
 */
package app.loan

data class MediaSetting(
    var recordId:String,
    var speed:Float,
)

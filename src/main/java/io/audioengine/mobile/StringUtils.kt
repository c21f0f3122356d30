/*
 * Two static string helpers: one joins attribute names with commas and the other formats a
 * millisecond duration as a clock string.
 */
package io.audioengine.mobile

object StringUtils {

    @JvmStatic
    fun concatAttributeList(list: List<String>): String {
        val string = StringBuffer()
        for (subject in list) {
            string.append(", $subject")
        }
        return if(string.isNotEmpty()){
            string.substring(2)
        }else{
            string.toString()
        }
    }

    @JvmStatic
    fun getTimeString(timeMilli: Long): String {
        val buf = StringBuffer()
        val hours = (timeMilli / 3600000).toInt()
        val minutes = (timeMilli % 3600000 / 60000).toInt()
        val seconds = (timeMilli % 60000 / 1000).toInt()
        if (hours != 0) {
            buf.append(java.lang.String.format("%02d", hours)).append(":")
        }
        buf.append(java.lang.String.format("%02d", minutes)).append(":")
        buf.append(java.lang.String.format("%02d", seconds))
        return buf.toString()
    }


}

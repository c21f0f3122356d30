/*
 * Holds one review record read from JSON with Gson; each key maps to a property of the same name.
 * Every parameter has a default, so keys missing from the JSON give null, or zero for the count,
 * date and rating fields.
 */
package app.response

import app.response2.GetUserPictureResponse
import com.google.gson.annotations.SerializedName

/**
 * Because all parameters have defaults, Kotlin also generates a no-argument constructor for this
 * class.
 */
data class ReviewResponse(
        @SerializedName("id")val id:String?=null,
        @SerializedName("comment")val comment:String?=null,
        @SerializedName("resourceId")val resourceId:String?=null,
        @SerializedName("clientId")val clientId:String?=null,
        @SerializedName("userId")val userId:String?=null,
        @SerializedName("userName")val userName:String?=null,
        @SerializedName("resourceISBN")val resourceISBN:String?=null,
        @SerializedName("creationDate")val creationDate:Long=0,
        @SerializedName("userAgent")val userAgent:String?=null,
        @SerializedName("rating")val rating:Int=0,
        @SerializedName("status")val status:String?=null,
        @SerializedName("parentId")val parentId:String?=null,
        @SerializedName("likes")val likes:Int=0,
        @SerializedName("dislikes")val dislikes:Int=0,
        @SerializedName("sortNum")val sortNum:Int=0,
        @SerializedName("userVoted")val userVoted:List<String>?=null,
        @SerializedName("errorCode")val errorCode:String?=null,
        @SerializedName("commentPicture")val commentPicture: GetUserPictureResponse?=null,
)

package velvitro.reader.userData.network;

import java.util.List;

import app.response2.Audiobook;
import app.response2.Invitation;
import app.response2.SendInvitationRequest;
import app.response2.InvitationResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Single;

/**
 * Retrofit endpoints under the v2 invitations path; each call returns a Single that carries the
 * parsed response body.
 */
public interface InvitationsUserService {

    @POST("/opac/api/v2/invitations")
    Single<InvitationResponse> sendInvitation(@Body SendInvitationRequest invitationHolder);

    @GET("/opac/api/v2/invitations")
    Single<List<Invitation>> getInvitations();

    /**
     * Retrofit URL-encodes the id into the path segment.
     */
    @GET("/opac/api/v2/invitations/forward/{invitationId}")
    Single<Audiobook> forwardInvitations(@Path("invitationId") String invitationId);
}

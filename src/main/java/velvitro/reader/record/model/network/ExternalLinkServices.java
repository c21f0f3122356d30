package velvitro.reader.record.model.network;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

import statistics.StatisticsRequest;

/**
 * Retrofit endpoint for statistics about records viewed outside the app.
 */
public interface ExternalLinkServices {

    /**
     * Method that posts generic statistics for an external view
     *
     * @param request contains all necessary parameters
     */
    @POST("/opac/api/v2/records/statistics/generic")
    Single<Void> postGenericStatisticsExternalView(@Body StatisticsRequest request);
}

/*
 * Declares one Retrofit endpoint that posts a settlement-session creation request as the JSON body
 * to the relative path settlementSessions and returns the created session.
 */
package com.ixdadex.busapp.api.agentsettlement;

import com.ixdadex.busapp.api.agentsettlement.dtos.SettlementSessionCreateRequestDTO;
import com.ixdadex.busapp.api.agentsettlement.dtos.SettlementSessionDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OperatorAgentSettlementApi {

    @POST("settlementSessions")
    Call<SettlementSessionDTO> createSettlementSession(@Body SettlementSessionCreateRequestDTO requestDTO);
}

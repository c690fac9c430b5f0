/*
 * Retrofit interface whose single call POSTs a TokenGenerateRep body to temporarytokens under the
 * base URL and decodes the reply as a TokenRep.
 */
package com.ixdadex.busapp.rest.api;

import com.ixdadex.busapp.rest.models.TokenGenerateRep;
import com.ixdadex.busapp.rest.models.TokenRep;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PaymentApi {
    @POST("temporarytokens")
    Call<TokenRep> generateToken(@Body TokenGenerateRep tokenRep);
}

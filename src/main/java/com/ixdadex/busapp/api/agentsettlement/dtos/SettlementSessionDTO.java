/*
 * Response body for a created session. It holds the request's fields without accessToken, plus a
 * UUID id that Gson fills from a string.
 */
package com.ixdadex.busapp.api.agentsettlement.dtos;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

public class SettlementSessionDTO {

    public UUID id;
    public long operatorId;
    public SettleByType settleByType;
    public LocalDate settleByDate;
    public double totalAmount;
    public List<String> bookingIds;
}

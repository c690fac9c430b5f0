/*
 * Request body for creating a settlement session. Gson sends every public field under its own
 * name, and settleByDate goes as ISO text.
 */
package com.ixdadex.busapp.api.agentsettlement.dtos;

import java.time.LocalDate;
import java.util.List;

public class SettlementSessionCreateRequestDTO {

    public long operatorId;
    public SettleByType settleByType;
    public LocalDate settleByDate;
    public double totalAmount;
    public List<String> bookingIds;
    public String accessToken;
}

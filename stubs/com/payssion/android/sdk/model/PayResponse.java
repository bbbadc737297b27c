// Stand-in for the unavailable Payssion billing SDK (com.payssion.android.sdk): a paid checkout, the
// "data" extra of result 770. PayssionActivity never pays here; only a test builds one.
package com.payssion.android.sdk.model;

import java.io.Serializable;

public class PayResponse implements Serializable {

    private final String transactionId;
    private final String orderId;

    public PayResponse(String transactionId, String orderId) {
        this.transactionId = transactionId;
        this.orderId = orderId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOrderId() {
        return orderId;
    }
}

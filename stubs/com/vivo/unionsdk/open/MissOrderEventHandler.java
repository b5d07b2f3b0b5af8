package com.vivo.unionsdk.open;

import java.util.List;

/** Stand-in for the vivo union SDK (not rebuilt here): receives orders that were paid but not delivered. */
public interface MissOrderEventHandler {

    void process(List<OrderResultInfo> orders);
}

/*
 * Contract for a danmu display that takes new messages and keeps pulling queued ones.
 */
package com.hn.oversea.danmu;

import com.hn.oversea.bean.DanmuMessageInfo;

public interface DanmakuActionInter {
    void addDanmu(DanmuMessageInfo.DataBean danmuEntity);

    //不断的从消息队列里拿弹幕
    void pollDanmu();
}

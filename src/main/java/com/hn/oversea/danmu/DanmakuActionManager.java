package com.hn.oversea.danmu;

import com.hn.oversea.bean.DanmuMessageInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Queues incoming danmu and hands each one to the first idle channel; a channel that finishes its
 * run polls again.
 */
public class DanmakuActionManager implements DanmakuActionInter {

    private final List<DanmakuChannel> channels = new ArrayList<>();
    private final LinkedList<DanmuMessageInfo.DataBean> queue = new LinkedList<>();

    public void addChannel(DanmakuChannel channel) {
        channels.add(channel);
    }

    @Override
    public void addDanmu(DanmuMessageInfo.DataBean danmuEntity) {
        queue.add(danmuEntity);
        pollDanmu();
    }

    @Override
    public void pollDanmu() {
        for (DanmakuChannel channel : channels) {
            if (queue.isEmpty()) {
                return;
            }
            if (!channel.isRunning()) {
                channel.startAnimation(queue.poll());
            }
        }
    }
}

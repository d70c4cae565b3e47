/*
 * Stand-in for MarqueeView's item type (com.sunfusheng.marqueeview): an item that gives the
 * text the marquee shows for it.
 */
package com.sunfusheng.marqueeview;

public interface IMarqueeItem {
    CharSequence marqueeMessage();
}

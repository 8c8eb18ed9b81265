package com.talrinor.core;

/**
 * 标记接口: 实现它的回调在结果分发后收到 onFinish
 */
public interface CompletionNotifier {
}

/*
 * Declares four constants, PostThread, MainThread, BackgroundThread and Async, and nothing else.
 */
package com.melvelix.common.event;

public enum ThreadMode {
    PostThread,
    MainThread,
    BackgroundThread,
    Async
}

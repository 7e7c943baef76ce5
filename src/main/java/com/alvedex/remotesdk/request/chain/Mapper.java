package com.alvedex.remotesdk.request.chain;

/**
 * Function could map source into target one
 * @param <T>
 */
public interface Mapper<T, R> {

    /**
     * @param input source
     * @return target
     */
    R map(T input);
}

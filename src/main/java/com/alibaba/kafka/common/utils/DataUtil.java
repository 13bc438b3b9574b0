/*
 * Number helpers that treat -1 as "no value", plus a helper that hands each line of a string to a
 * callback.
 */
package com.alibaba.kafka.common.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataUtil {

    private static final Logger logger = LoggerFactory.getLogger(DataUtil.class);

    /**
     * Sums counters where -1 means unknown. For example, (-1, 5) gives 5, (10, -1) gives 10, and
     * (10, -3) gives 10 because negative additions count as 0.
     */
    public static Long accumulateNum(long total, long addNum ){
        if( -1 == addNum){
            // total keep raw
            return total;
        }

        if( -1 == total ){
            total = 0 ;
        }

        // negative increments are ignored
        return total + Math.max(0,addNum);
    }

    /**
     * Maps a null Long to the -1 "no value" marker that accumulateNum understands.
     */
    public static long transferNumber(Long n) {
        if (null == n) {
            return -1L;
        }

        return n;
    }

    /**
     * 行分割
     */
    public static void readLine(String result, Function<String,Boolean> fn){

        BufferedReader bufferedReader = new BufferedReader(new StringReader(result));
        String line = null;
        try {
            while (null != (line = bufferedReader.readLine())) {
                // The Boolean returned by fn is ignored, so the callback cannot stop the loop
                // early.
                fn.apply(line);
            }
        }catch (IOException e){
            logger.error("readLine error",e);
        }

    }

}

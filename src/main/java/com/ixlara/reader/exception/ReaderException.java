package com.ixlara.reader.exception;

/**
 * A chapter could not be laid out; the reading screen shows its failure view for it.
 */
public class ReaderException extends Exception {

    public ReaderException(String message) {
        super(message);
    }
}

package com.example.threelibrary.model;

/**
 * Upload credentials for the object store.
 */
public class AliOssBean {
}

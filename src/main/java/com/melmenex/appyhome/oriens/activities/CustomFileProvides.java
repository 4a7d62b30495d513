package com.melmenex.appyhome.oriens.activities;

import androidx.core.content.FileProvider;

/**
 * An empty subclass, so it can be declared in the manifest as its own FileProvider.
 */
public class CustomFileProvides extends FileProvider {
    /**
     * Creates a file content provider.
     */
    public CustomFileProvides() {
    }

}

package com.cyroro.im.common;

import java.io.File;

/**
 * Gives FileUtils.copyUriToFile its destination. That file is overwritten, not appended to.
 */
public interface FileFactory {
    /**
     * @return New file for copying content to.
     */
    File getFile();
}

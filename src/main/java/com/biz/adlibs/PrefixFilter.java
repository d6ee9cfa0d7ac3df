/*
 * Builds a FilenameFilter that holds a prefix and passes the prefix, directory and name to
 * FileStore.access$2100 for each decision.
 */
package com.biz.adlibs;

import java.io.File;
import java.io.FilenameFilter;

  final class PrefixFilter implements FilenameFilter {

    private final String prefix;

    private PrefixFilter(String prefix) {
      this.prefix = prefix;
    }

    public static FilenameFilter forPrefix(String prefix) {
      return new PrefixFilter(prefix);
    }

    @Override
    public boolean accept(File file, String s) {
      return FileStore.access$2100(prefix, file, s);
    }
  }

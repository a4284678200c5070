// Stand-in for com.danikula:videocache (FileNameGenerator), which no registry serves.
package com.danikula.videocache.file;

public interface FileNameGenerator {

    String generate(String url);
}

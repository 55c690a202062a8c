/*
 * Maps each raw resource key to the file name that RawReader resolves under the app's raw
 * resources; SplitGLRenderer loads VERTICES_SPLIT as floats.
 */
package com.melsatra.client.player.glutils;

enum RawResource {
    SHADER_VERTEX("vertex_shader"),
    SHADER_FRAGMENT("fragment_shader"),
    SHADER_VERTEX_2D("vertex2d_shader"),
    SHADER_FRAGMENT_2D("fragment2d_shader"),
    VERTICES_PANO("pano_vertices"),
    VERTICES_SPLIT("split_vertices"),
    VERTICES_STRETCH("stretch_vertices"),
    VERTICES_CYLINDER("cylinder_vertices");

    public final String fileName;
    RawResource(String fileName) {
        this.fileName = fileName;
    }
}

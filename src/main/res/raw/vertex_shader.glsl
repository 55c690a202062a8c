// Lens-mapped program (pano, split, stretch, cylinder). a_texCoord holds the angular offset, in
// radians, of the vertex's viewing direction from the lens axis (x right, y up in the image).
uniform mat4 u_MVPMatrix;
attribute vec4 a_position;
attribute vec2 a_texCoord;
varying vec2 v_angCoord;

void main() {
    v_angCoord = a_texCoord;
    gl_Position = u_MVPMatrix * a_position;
}

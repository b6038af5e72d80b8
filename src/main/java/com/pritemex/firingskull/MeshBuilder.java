/*
 * Builds libGDX meshes without index buffers: a textured quad covering -1..1 in x and y, and a
 * polyline where each segment becomes two triangles carrying the data a shader needs to widen the
 * line. Vertex data is written through Links.appendFloats, whose returned index chains the writes.
 * buildPolyline reuses the mesh it is given when that mesh has room, and otherwise creates a new
 * one.
 */
package com.pritemex.firingskull;

import a.a.b.d;
import a.a.b.g;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;

import java.util.List;

public final class MeshBuilder {
    static {
        g.a(MeshBuilder.class);
    }

    private MeshBuilder() {
    }

    public MeshBuilder(byte marker) {
        this();
    }

    public static Mesh createQuad() {

        // Six vertices of five floats each, x, y, z, u and v, forming two triangles.
        float[] vertices = new float[30];
        int i = 0;
        // Triangles (-1,-1),(1,-1),(1,1) and (-1,-1),(1,1),(-1,1); each UV is its position mapped
        // from -1..1 to 0..1.
        i = Links.appendFloats(vertices, i, -1.0F, -1.0F, 0.0F, 0.0F, 0.0F);
        i = Links.appendFloats(vertices, i, 1.0F, -1.0F, 0.0F, 1.0F, 0.0F);
        i = Links.appendFloats(vertices, i, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F);
        i = Links.appendFloats(vertices, i, -1.0F, -1.0F, 0.0F, 0.0F, 0.0F);
        i = Links.appendFloats(vertices, i, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F);
        i = Links.appendFloats(vertices, i, -1.0F, 1.0F, 0.0F, 0.0F, 1.0F);

        Mesh mesh = new Mesh(true, 30, 0,
                new VertexAttribute(VertexAttributes.Usage.Position, 3, ShaderProgram.POSITION_ATTRIBUTE),
                new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, ShaderProgram.TEXCOORD_ATTRIBUTE + "0"));
        mesh.setVertices(vertices);

        return mesh;
    }

    // Builds six vertices of eleven floats for each segment between consecutive points; each point's z is passed as its width
    public static Mesh buildPolyline(Mesh mesh, List<Vector3> points) {
        d.b(points, "points");
        // Sized for size() segments of 66 floats and uploaded whole, so unwritten slots stay zero,
        // e.g. 3 points give 198 floats of which at most 132 are written.
        float[] vertices = new float[points.size() * 6 * 11];
        int idxPolyline = 0;
        int index = 0;

        for (int last = points.size() - 1; index < last; ++index) {
            Vector3 p1 = points.get(index);
            // A null point splits the line: no segment is built into or out of it, and because the
            // write index only advances for built segments, written vertices stay packed at the
            // front.
            if (p1 != null) {
                Vector3 p2 = points.get(index + 1);

                if (p2 == null) {
                    ++index;
                } else {
                    float x1 = p1.x;
                    float y1 = p1.y;
                    float x2 = p2.x;
                    float y2 = p2.y;
                    float dx = x2 - x1;
                    float dy = y2 - y1;
                    float startNormal = -dy;
                    float endNormal = -dy;
                    float startWidth = p1.z;
                    float endWidth = p2.z;

                    // Layout per vertex: position x, y, 0; direction pointing away from the
                    // segment's other end, then a perpendicular (dy,-dx) or (-dy,dx) picking the
                    // side; u along, v across; start and end widths. E.g. p1 (0,0), p2 (2,0):
                    // first vertex gets direction (-2,0), perpendicular (0,-2).
                    idxPolyline = Links.appendFloats(vertices, idxPolyline, x1, y1, 0.0F, -dx, -dy, -startNormal, -dx, 0.0F, 0.0F, startWidth, endWidth);
                    idxPolyline = Links.appendFloats(vertices, idxPolyline, x2, y2, 0.0F, dx, dy, -endNormal, -dx, 1.0F, 0.0F, startWidth, endWidth);
                    idxPolyline = Links.appendFloats(vertices, idxPolyline, x2, y2, 0.0F, dx, dy, endNormal, dx, 1.0F, 1.0F, startWidth, endWidth);
                    idxPolyline = Links.appendFloats(vertices, idxPolyline, x1, y1, 0.0F, -dx, -dy, -startNormal, -dx, 0.0F, 0.0F, startWidth, endWidth);
                    idxPolyline = Links.appendFloats(vertices, idxPolyline, x2, y2, 0.0F, dx, dy, endNormal, dx, 1.0F, 1.0F, startWidth, endWidth);
                    idxPolyline = Links.appendFloats(vertices, idxPolyline, x1, y1, 0.0F, -dx, -dy, startNormal, dx, 0.0F, 1.0F, startWidth, endWidth);

                }

            }

        }

        // Reuse needs room for six vertices per point; this method never disposes a mesh it
        // replaces, so a caller passing one must handle it when a different mesh comes back.
        if (mesh == null || mesh.getMaxVertices() < points.size() * 6) {
            mesh = new Mesh(false, a.h.a(vertices), 0,
                    new VertexAttribute(VertexAttributes.Usage.Position, 3, ShaderProgram.POSITION_ATTRIBUTE),
                    new VertexAttribute(VertexAttributes.Usage.Position, 4, ShaderProgram.POSITION_ATTRIBUTE + "1"),
                    new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, ShaderProgram.TEXCOORD_ATTRIBUTE + "0"),
                    new VertexAttribute(VertexAttributes.Usage.Generic, 2, "a_width"));
        }

        mesh.setVertices(vertices);

        return mesh;

    }

    /**
     * Clamps x to 0..1, applies 3x²-2x³ and blends from a to b, e.g. x 0.25 puts weight 0.15625 on
     * b.
     */
    public final float smoothStep(float a, float b, float x) {
        float x2 = x < 0.0F ? 0.0F : (x > 1.0F ? 1.0F : x);
        float g = x2 * x2 * (3.0F - 2.0F * x2);
        return g * b + (1.0F - g) * a;
    }
}

/*
 * Writes a multipart/form-data body. Each part is a boundary line, its Content-Disposition and
 * optional Content-Type header, a blank line, the part's bytes and a CRLF, followed at the end by
 * a closing boundary. The Builder picks a random UUID as the boundary and freezes a copy of the
 * parts.
 */
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data body made of parts.
 */
public final class MultipartBody extends RequestBody {
    private static final byte[] CRLF = {'\r', '\n'};
    private static final byte[] DASHDASH = {'-', '-'};
    private final String boundary;
    private final List<Part> parts;

    MultipartBody(String boundary, List<Part> parts) {
        this.boundary = boundary;
        this.parts = parts;
    }

    @Override
    public String contentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /**
     * contentLength is not overridden, so this body reports -1 from RequestBody.
     */
    @Override
    public void writeTo(OutputStream out) throws IOException {
        Charset utf8 = Charset.forName("UTF-8");
        for (Part part : parts) {
            out.write(DASHDASH);
            out.write(boundary.getBytes(utf8));
            out.write(CRLF);
            out.write(("Content-Disposition: " + part.disposition).getBytes(utf8));
            out.write(CRLF);
            // A part whose body has no content type gets no Content-Type line, as with the text
            // parts from createFormData(name, value).
            if (part.body.contentType() != null) {
                out.write(("Content-Type: " + part.body.contentType()).getBytes(utf8));
                out.write(CRLF);
            }
            out.write(CRLF);
            part.body.writeTo(out);
            out.write(CRLF);
        }
        // The closing delimiter is the boundary with "--" on both sides, e.g. --b-- for boundary
        // b, followed by CRLF.
        out.write(DASHDASH);
        out.write(boundary.getBytes(utf8));
        out.write(DASHDASH);
        out.write(CRLF);
    }

    public static final class Part {
        final String disposition;
        final RequestBody body;

        private Part(String disposition, RequestBody body) {
            this.disposition = disposition;
            this.body = body;
        }

        public static Part createFormData(String name, String value) {
            // The value is sent as UTF-8 text with no filename and no content type.
            return createFormData(name, null, RequestBodyBuilder.create(value, null));
        }

        public static Part createFormData(String name, String filename, RequestBody body) {
            // Example: name "avatar" with filename "a.png" gives form-data; name="avatar";
            // filename="a.png".
            String disposition = "form-data; name=\"" + name + "\"" + (filename == null ? "" : "; filename=\"" + filename + "\"");
            return new Part(disposition, body);
        }
    }

    public static final class Builder {
        private final String boundary = UUID.randomUUID().toString();
        private final List<Part> parts = new ArrayList<>();

        public Builder addPart(Part part) {
            parts.add(part);
            return this;
        }

        public MultipartBody build() {
            // A body with no parts is rejected. The parts are copied, so adding to the builder
            // afterwards does not change a built body.
            if (parts.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            return new MultipartBody(boundary, new ArrayList<>(parts));
        }
    }
}

/*
 * Merges the paths of the contents that precede it in a node list into one path, either by plain
 * concatenation or by an Android Path boolean operation chosen from the merge mode. absorbContent
 * must run first: it moves every earlier PathContent out of the list into contents, and
 * setContents and getPath then work only on those. getPath rebuilds resultPath from scratch on
 * each call, and the three Path fields are reused buffers, so a returned path is overwritten by
 * the next call.
 */
package app.core;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Path;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Path.op requires API level 19.
 */
@TargetApi(19)
public final class MergePathsContent implements PathContent, ListModifier {
    /**
     * Scratch paths: firstPath holds the first content, remainderPath the rest added together, and
     * resultPath the returned output.
     */
    public final Path firstPath = new Path();
    public final Path remainderPath = new Path();
    public final Path resultPath = new Path();
    public final ArrayList contents = new ArrayList();
    public final MergePaths mergePaths;

    public MergePathsContent(MergePaths mergePaths) {
        // getClass() rejects a null mergePaths at construction with a NullPointerException.
        mergePaths.getClass();
        this.mergePaths = mergePaths;
    }

    @Override
    public final void setContents(List<Node> contentsBefore, List<Node> contentsAfter) {
        for (int i=0;i<contents.size();i++) {
            ((PathContent) contents.get(i)).setContents(contentsBefore, contentsAfter);
        }
    }

    @Override
    public final void absorbContent(ListIterator<Node> listIterator) {
        // move back to this content, then take over every path content before it
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        // Walks further back from this content, moving each PathContent into contents nearest
        // first, so contents.get(0) is the one directly before it; nodes of other kinds stay in
        // the list.
        while (listIterator.hasPrevious()) {
            Node content=listIterator.previous();
            if (content instanceof PathContent) {
                contents.add((PathContent) content);
                listIterator.remove();
            }
        }
    }

    @Override
    public final Path getPath() {
        resultPath.reset();
        MergePaths outMergePaths=mergePaths;
        // A hidden merge yields an empty path.
        if (outMergePaths.hidden) {
            return resultPath;
        }
        // Cases follow the enum's declaration order: 0 concatenates, and 1 to 4 apply union,
        // reverse difference, intersect and xor.
        switch (outMergePaths.mode.ordinal()) {
            case 1:
                applyOperation(Path.Op.UNION);
                break;
            case 2:
                // Reverse difference keeps remainderPath minus firstPath, that is the later
                // contents with the nearest one cut out.
                applyOperation(Path.Op.REVERSE_DIFFERENCE);
                break;
            case 3:
                applyOperation(Path.Op.INTERSECT);
                break;
            case 4:
                applyOperation(Path.Op.XOR);
                break;
            case 0:
                for (int i=0;i<contents.size();i++) {
                    Path out=resultPath;
                    out.addPath(((PathContent) contents.get(i)).getPath());
                }
                break;
        }
        return resultPath;
    }

    @TargetApi(19)
    public final void applyOperation(Path.Op op) {
        remainderPath.reset();
        firstPath.reset();
        // Contents from the last down to index 1 are only added into remainderPath, not combined
        // with each other by op; index 0 is handled afterwards.
        int i=contents.size() - 1;
        while (i >= 1) {
            PathContent content=(PathContent) contents.get(i);
            if (content instanceof ContentGroup) {
                ContentGroup contentGroup=(ContentGroup) content;
                ArrayList arrayList=(ArrayList) contentGroup.getPathList();
                int j=arrayList.size() - 1;
                while (j >= 0) {
                    PathContent child=(PathContent) arrayList.get(j);
                    Path p=(Path) child.getPath();
                    TransformAnimation transform=contentGroup.transform;
                    Matrix matrix;
                    // Each group child is transformed by the group's animated matrix, or by a
                    // reset identity matrix when the group has no transform.
                    if (transform != null) {
                        matrix=transform.getMatrix();
                    } else {
                        matrix=(Matrix) contentGroup.matrix;
                        matrix.reset();
                    }
                    p.transform(matrix);
                    remainderPath.addPath(p);
                    j--;
                }
                i--;
            } else {
                Path p0=(Path) content.getPath();
                remainderPath.addPath(p0);
                i--;
            }
        }
        // contents must be non-empty here, or get(0) throws.
        PathContent first=(PathContent) contents.get(0);
        if (first instanceof ContentGroup) {
            ContentGroup firstGroup=(ContentGroup) first;
            List pathList=firstGroup.getPathList();
            int j=0;
            while (true) {
                ArrayList paths=(ArrayList) pathList;
                if (j >= paths.size()) {
                    break;
                }
                PathContent child=(PathContent) paths.get(j);
                Path childPath=(Path) child.getPath();
                TransformAnimation transform=firstGroup.transform;
                Matrix matrix;
                if (transform != null) {
                    matrix=transform.getMatrix();
                } else {
                    matrix=(Matrix) firstGroup.matrix;
                    matrix.reset();
                }
                childPath.transform(matrix);
                firstPath.addPath(childPath);
                j++;
            }
        } else {
            Path path=(Path) first.getPath();
            firstPath.set(path);
        }
        Path rp=resultPath;
        // resultPath becomes firstPath combined with remainderPath by op; e.g. INTERSECT keeps
        // only the area covered both by the first content and by any of the others.
        rp.op(firstPath, remainderPath, op);
    }
}

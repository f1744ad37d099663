#!/usr/bin/env python3
"""Jetifies library jars in place (what the Android build's Jetifier does for libraries that were
compiled against the old support library): every class name android/support/... that MAP names is
rewritten to its androidx (or material) class in the class files' constant pools.
usage: jetify.py JAR..."""
import os, re, struct, sys, tempfile, zipfile

MAP = {
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/view/animation/FastOutSlowInInterpolator': 'androidx/interpolator/view/animation/FastOutSlowInInterpolator',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/v4/app/DialogFragment': 'androidx/fragment/app/DialogFragment',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v4/app/FragmentTransaction': 'androidx/fragment/app/FragmentTransaction',
    'android/support/v4/app/ListFragment': 'androidx/fragment/app/ListFragment',
    'android/support/v4/content/AsyncTaskLoader': 'androidx/loader/content/AsyncTaskLoader',
    'android/support/v4/content/Loader': 'androidx/loader/content/Loader',
    'android/support/v7/app/AppCompatActivity': 'androidx/appcompat/app/AppCompatActivity',
    'android/support/v7/app/AppCompatDialogFragment': 'androidx/appcompat/app/AppCompatDialogFragment',
}
NAME = re.compile(rb'android/support/[A-Za-z0-9_/]+|android\.support\.[A-Za-z0-9_.]+')


def rename(m):
    name = m.group(0).decode()
    if '.' in name:
        # a class named in a string (Class.forName), which the Jetifier rewrites as well
        return MAP[name.replace('.', '/')].replace('/', '.').encode() if name.replace('.', '/') in MAP else m.group(0)
    if name in MAP:
        return MAP[name].encode()
    if name.startswith('android/support/annotation/'):
        return b'androidx/annotation/' + name[len('android/support/annotation/'):].encode()
    return m.group(0)


def jetify_class(data):
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    i, pos = 1, 10
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = NAME.sub(rename, data[pos + 3:pos + 3 + n])
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            pos += 3 + n
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def jetify_jar(path):
    with zipfile.ZipFile(path) as zin:
        entries = [(info, zin.read(info)) for info in zin.infolist()]
    if not any(name.endswith('.class') and NAME.search(data) for name, data in
               ((info.filename, data) for info, data in entries)):
        return
    fd, tmp = tempfile.mkstemp(dir=os.path.dirname(path))
    os.close(fd)
    with zipfile.ZipFile(tmp, 'w', zipfile.ZIP_DEFLATED) as zout:
        for info, data in entries:
            if info.filename.endswith('.class') and not info.filename.startswith('android/support/'):
                data = jetify_class(data)
            zout.writestr(info, data)
    os.replace(tmp, path)


for jar in sys.argv[1:]:
    jetify_jar(jar)

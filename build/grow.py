#!/usr/bin/env python3
# Shrinks excluded-sources.txt: after `mvn compile` (target/classes then holds the built files, the
# stand-ins, R, the Kotlin and the AAR classes), compiles the excluded files against it, folder by
# folder, keeps those that compile with no error, and repeats until none comes in. The list only
# shrinks. usage: python3 build/grow.py [OUT] (default: rewrite excluded-sources.txt); then mvn test.
import glob, os, re, subprocess, sys, tempfile, shutil, collections
top=subprocess.run(['git','rev-parse','--show-toplevel'],capture_output=True,text=True).stdout.strip()
SRC=f'{top}/src/main/java'; out=sys.argv[1] if len(sys.argv)>1 else f'{top}/excluded-sources.txt'
os.chdir(top)
M2=os.path.expanduser('~/.m2/repository/org/jetbrains')
KCP=':'.join(sorted(glob.glob(f'{M2}/kotlin/kotlin-compiler/1.9.24/*.jar'))+[p for pat in [
    'kotlin/kotlin-stdlib/1.9.24/*.jar','kotlin/kotlin-script-runtime/1.9.24/*.jar','kotlin/kotlin-reflect/1.6.10/*.jar',
    'intellij/deps/trove4j/1.0.20200330/*.jar','kotlinx/kotlinx-coroutines-core-jvm/1.5.0/*.jar','annotations/13.0/*.jar']
    for p in sorted(glob.glob(f'{M2}/{pat}'))])
base=open('target/compile-classpath.txt').read().strip()+':'+top+'/target/classes'
acc=tempfile.mkdtemp(prefix='grow')
cp=base+':'+acc
excl=[l.strip() for l in open('excluded-sources.txt') if l.strip() and os.path.exists(f'{SRC}/{l.strip()}')]
E=set(excl)
# Twins left out on purpose: they compile, but a copy of theirs is built (README, "Left out of the build").
TWINS={'com/sankuai/movie/options/activity/AboutActivity.kt'}
E-=TWINS
groups=collections.defaultdict(set)
for f in E:
    if f.endswith('.java'): groups['/'.join(f.split('/')[:3])].add(f)
def javac(files):
    with tempfile.TemporaryDirectory() as t:
        open(t+'/l','w').write('\n'.join(f'{SRC}/{f}' for f in sorted(files)))
        r=subprocess.run(['javac','-J-Xmx6g','-proc:none','-nowarn','-encoding','UTF-8','-Xmaxerrs','1000000','-implicit:none',
                          '-d',t+'/c','-cp',cp,'@'+t+'/l'],capture_output=True,text=True)
        bad={os.path.relpath(m,SRC) for m in re.findall(r'^(\S+\.java):\d+: error',r.stderr,re.M)}
        if not bad and r.returncode==0:
            subprocess.run(['cp','-r',t+'/c/.',acc])
        return bad, r
def kotlinc(files):
    kcp=KCP
    with tempfile.TemporaryDirectory() as t:
        open(t+'/l','w').write('\n'.join(f'{SRC}/{f}' for f in sorted(files)))
        r=subprocess.run(['java','-Xmx6g','-cp',kcp,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect','-nowarn',
                          '-jvm-target','17','-Xfriend-paths='+top+'/target/classes','-Xnullability-annotations=@android.annotation:warn','-d',t+'/c','-cp',cp,'@'+t+'/l'],capture_output=True,text=True)
        bad={os.path.relpath(m,SRC) for m in re.findall(r'^(?:e: )?(?:file://)?(\S+\.kt):\d+:\d+: error',r.stderr,re.M)}
        if not bad and r.returncode==0: subprocess.run(['cp','-r',t+'/c/.',acc])
        return bad, r
accepted=set()
def grow(cands, comp):
    cand={f for f in cands if os.path.exists(f'{SRC}/{f}')}
    while cand:
        bad,r=comp(cand)
        if not bad:
            if r.returncode!=0: print('  unattributed failure', r.stderr[-500:]); return set()
            return cand
        cand={f for f in cand-bad if os.path.exists(f'{SRC}/{f}')}
    return set()
for rnd in range(6):
    n0=len(accepted)
    for g in sorted(groups):
        c=groups[g]-accepted
        if not c: continue
        a=grow(c, javac)
        if a: print(f'  {g}: +{len(a)} of {len(c)}',flush=True)
        accepted|=a
    kt={f for f in E if f.endswith('.kt')}-accepted
    if kt:
        a=grow(kt, kotlinc)
        if a: print(f'  kotlin: +{len(a)} of {len(kt)}',flush=True)
        accepted|=a
    print(f'round {rnd}: accepted {len(accepted)}',flush=True)
    if len(accepted)==n0: break
new=sorted(set(excl)-accepted)
open(out,'w').write('\n'.join(new)+'\n')
print('excluded', len(new), 'added', len(accepted))
shutil.rmtree(acc)

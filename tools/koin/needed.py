# Lists the types that screens and modules ask Koin for (by inject/viewModel/get and constructor
# parameters, followed through) and that no module defines; writes target/need.json.
# Run from the project root: python3 tools/koin/needed.py (tools/koin/write.py then writes the modules).
# Works out the Koin definitions that the tree asks for but no module holds.
import re,os,sys,collections,json
root='src/main/java'
files={}
for d,_,fs in os.walk(root):
    for f in fs:
        if f.endswith('.kt') or f.endswith('.java'):
            p=os.path.join(d,f); files[p]=open(p,errors='ignore').read()
excl=set(l.split()[0] for l in open('build/excluded-sources.txt') if l.startswith('src/'))
def isexcl(p): return p in excl or any(p.startswith(e) for e in excl if e.endswith('/'))
mods=[m for m in sys.argv[1:]] or []
mods=['src/main/java/app/di4/AppModule.kt','src/main/java/app/di4/ServicesModule.kt','src/main/java/app/di5/AppModule.kt','src/main/java/app/di5/RepositoryModule.kt','src/main/java/com/pelratro/app/companion/database/CompanionDatabaseModule.kt','src/main/java/app/logging2/PreferencesModule.kt']+mods
dbm=files['src/main/java/com/pelratro/app/companion/database/CompanionDatabaseModule.kt']
reg={}
for m in mods:
    t=files.get(m,'')
    for x in re.findall(r'\b(?:single|factory|viewModel|scoped)\s*<\s*([A-Z]\w*)',t): reg[x]=m
    for x in re.findall(r'\b(?:single|factory|viewModel|scoped)\s*\{\s*(?:\w+\s*->\s*)?([A-Z]\w*)\s*\(',t): reg.setdefault(x,m)
    for x in re.findall(r'(?:single|factory|viewModel)Of\(::([A-Z]\w*)',t): reg.setdefault(x,m)
    for x in re.findall(r'bind<([A-Z]\w*)>',t): reg.setdefault(x,m)
    for x in re.findall(r'ApiClient<([A-Z]\w*)>',t): reg[x]=m
# DAO providers: return types
for fn,ty in re.findall(r'fun Scope\.(provide\w+)\(\)\s*:\s*([A-Z]\w*)',dbm): reg[ty]='db'
for fn in re.findall(r'fun (?:Scope\.)?(provide\w+)\(\)\s*:\s*([A-Z]\w*)',dbm): reg[fn[1]]='db'
reg.update({k:'builtin' for k in ['Context','Application','CoroutineScope']})
kind={};impl=collections.defaultdict(list);ctor={}
for p,t in files.items():
    for m in re.finditer(r'^\s*(?:public |internal |private )?((?:sealed |abstract |open |data |fun |enum |annotation )*)(class|interface|object|typealias)\s+([A-Z]\w*)',t,re.M):
        k=m.group(2); mods_=m.group(1)
        if 'abstract' in mods_ or 'sealed' in mods_: k='abstract'
        if 'enum' in mods_: k='enum'
        if 'data' in mods_: k='data'
        kind.setdefault(m.group(3),(k,p))
    for m in re.finditer(r'class\s+([A-Z]\w*)(?:<[^>]*>)?\s*(?:internal\s+|private\s+|public\s+)?(?:@\w+\s+)?(?:constructor\s*)?\(',t):
        name=m.group(1)
        i=m.end(); depth=1; j=i
        while j<len(t) and depth:
            if t[j] in '([<{': depth+=1
            elif t[j] in ')]>}': depth-=1
            j+=1
        params=t[i:j-1]
        after=t[j:j+400]
        ps=[]
        # split on top-level commas
        depth=0;cur=''
        for ch in params:
            if ch in '(<[{': depth+=1
            if ch in ')>]}': depth-=1
            if ch==',' and depth==0: ps.append(cur); cur=''
            else: cur+=ch
        ps.append(cur)
        out=[]
        for x in ps:
            x=re.sub(r'//.*','',x); x=re.sub(r'/\*.*?\*/','',x,flags=re.S)
            mm=re.search(r'(\w+)\s*:\s*([\w.]+)(<[^=]*>)?(\??)\s*(=)?',x)
            if mm: out.append((mm.group(1),mm.group(2).split('.')[-1],bool(mm.group(5)),mm.group(4)=='?'))
        sup=re.match(r'\s*:\s*([^{\n]*)',after)
        sups=re.findall(r'([A-Z]\w*)(?:<[^>]*>)?(?:\([^)]*\))?',sup.group(1)) if sup else []
        if name not in ctor: ctor[name]=(p,out,sups)
        for s in sups: impl[s].append(name)
    for m in re.finditer(r'(?:class|object)\s+([A-Z]\w*)(?:<[^>]*>)?\s*:\s*([^{(\n][^{\n]*)',t):
        for sp in re.findall(r'([A-Z]\w*)(?:<[^>]*>)?(?:\(\))?',m.group(2)):
            if m.group(1) not in impl[sp]: impl[sp].append(m.group(1))
        if m.group(1) not in ctor: ctor[m.group(1)]=(p,[],[])
    # Java classes implementing
    for m in re.finditer(r'class\s+([A-Z]\w*)[^{]*?implements\s+([\w\s,.<>]+)\{',t):
        for s in re.findall(r'([A-Z]\w*)',m.group(2)): impl[s].append(m.group(1))
req=collections.defaultdict(set)
pat=[r'(?:val|var)\s+\w+\s*:\s*([A-Z][\w.]*)\??\s*by\s*(?:inject|viewModel|activityViewModel|sharedViewModel|navGraphViewModels|koinNavGraphViewModel|lazyViewModel)\w*',
     r'\b(?:inject|viewModel|activityViewModel|sharedViewModel|koinViewModel|getViewModel|koinInject|get|getKoin\(\)\.get)\s*<\s*([A-Z][\w.]*)\s*>',
     r'\w+\s*:\s*([A-Z][\w.]*)\s*=\s*(?:koinViewModel|getViewModel|koinInject|get)\s*\(',
     r'createViewModel\(\s*([A-Z]\w*)::class',
     r'resolveViewModel\(\s*([A-Z]\w*)::class']
for p,t in files.items():
    if p in mods:
        for x in re.findall(r'\bget<([A-Z]\w*)>',re.sub(r'//[^\n]*','',t)): req[x].add(p)
        continue
    for pt in pat:
        for x in re.findall(pt,t):
            req[x.split('.')[-1]].add(p)
# also every ctor param of registered classes
for n in list(reg):
    pass
skip={'String','Int','Boolean','Long','Double','Float','List','Map','Set','ViewModel','Bitmap','Drawable','LongArray','CoroutineDispatcher','SavedStateHandle'}
need={}
todo=[(n,'direct: '+' '.join(sorted(os.path.basename(u) for u in req[n])[:3])) for n in req]
# registered classes (their impl class) params
regclasses=set()
for m in mods:
    t=files.get(m,'')
    regclasses|=set(re.findall(r'\b(?:single|factory|viewModel)\s*(?:<\s*\w+\s*>)?\s*\{\s*(?:\w+\s*->\s*)?([A-Z]\w*)\s*\(',t))
for c in regclasses:
    if c in ctor:
        for (pn,pt,dflt,nul) in ctor[c][1]:
            if not dflt: todo.append((pt,'param of registered '+c))
seen=set()
while todo:
    n,why=todo.pop(0)
    if n in seen or n in skip: continue
    seen.add(n)
    if n in reg: continue
    need[n]=why
    k=kind.get(n)
    cands=[n] if (k and k[0] in('class','data')) else impl.get(n,[])
    for c in cands[:1]:
        if c in ctor:
            for (pn,pt,dflt,nul) in ctor[c][1]:
                if not dflt: todo.append((pt,'param of '+c))
res=[]
for n,why in need.items():
    k=kind.get(n)
    kk=k[0] if k else 'NONE'; p=k[1] if k else ''
    cands=[n] if kk in ('class','data') else impl.get(n,[])
    im=cands[0] if len(cands)>=1 else None
    ip=ctor[im][0] if im in ctor else (kind[im][1] if im in kind else '')
    res.append(dict(name=n,kind=kk,file=p,excl=isexcl(p) if p else None,impl=im,impls=cands,implfile=ip,implexcl=isexcl(ip) if ip else None,
       params=[(a,b,c,d) for a,b,c,d in ctor[im][1]] if im in ctor else None,sups=ctor[im][2] if im in ctor else [],why=why))
json.dump(res,open('target/need.json','w'),indent=1)
for r in sorted(res,key=lambda r:(r['kind'],r['name'])):
    st='OUT' if (r['excl'] or r['implexcl']) else ('MISSING' if r['kind']=='NONE' or not r['impl'] else 'in')
    print(f"{st:8s}{r['kind']:9s}{r['name']:40s}{(r['impl'] or '-') if r['impl']!=r['name'] else '':30s} {r['why'][:60]}")

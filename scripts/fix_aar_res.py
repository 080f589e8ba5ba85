"""Rewrites the parts of an unpacked AAR's res/ that Debian's aapt 1 rejects (run by resources.sh):
folders for API 30+, <id> tags, fraction (%) dimens, formats given to framework (android:) attributes, and @id/ references that come before
the @+id/ that declares them (each referenced id is declared once more as an id item)."""
import os, re, shutil, sys

root = sys.argv[1]
for d in os.listdir(root):  # folders for API 30+, which the API-29 framework can't resolve
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(os.path.join(root, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(".xml")]
texts = {f: open(f, encoding="utf-8").read() for f in files}

missing = set()
for f, t in texts.items():
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    new = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', new)
    new = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")', r'\1\2', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    for ref in re.findall(r'"@id/([\w.]+)"', new):
        missing.add(ref)
    if new != t:
        open(f, "w", encoding="utf-8").write(new)

if missing:
    os.makedirs(os.path.join(root, "values"), exist_ok=True)
    with open(os.path.join(root, "values", "zz_ids_added.xml"), "w") as out:
        out.write("<resources>\n%s</resources>\n" % "".join('<item type="id" name="%s"/>\n' % i for i in sorted(missing)))
